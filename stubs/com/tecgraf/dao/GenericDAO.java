// Stand-in for the outside library com.tecgraf.dao, which no registry serves: only what this project calls.
package com.tecgraf.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Keeps the connection settings; the one connection is opened on first use, so no constructor
 * connects or throws.
 */
public abstract class GenericDAO<T, ID>
{
	protected PreparedStatement ps;
	protected ResultSet rs;

	private String url;
	private String user;
	private String passwd;
	private Connection connection;

	public GenericDAO(){
		this("postgresql", "postgres", "postgres", "YOUR_DB_PASSWORD");
	}

	public GenericDAO(String dataBase, String dbName, String user, String passwd){
		this.url = "jdbc:"+dataBase+"://localhost/"+dbName;
		this.user = user;
		this.passwd = passwd;
	}

	protected void getPreparedStatement(String sql) throws SQLException{
		if (connection == null)
			connection = DriverManager.getConnection(url, user, passwd);
		ps = connection.prepareStatement(sql);
	}

	protected void closePreparedStatement() throws SQLException{
		ps.close();
	}
}
