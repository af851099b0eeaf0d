// Stand-in for the outside library com.tecgraf.dao, which no registry serves: only what this project calls.
package com.tecgraf.dao;

public class DAOException extends Exception
{
	public DAOException(String message){
		super(message);
	}

	public DAOException(String message, Throwable cause){
		super(message, cause);
	}
}
