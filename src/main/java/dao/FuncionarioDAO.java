/*
 * Maps Funcionario objects to rows of one table through JDBC prepared statements whose SQL is
 * built once per instance from the table name. Each public method follows one sequence:
 * getPreparedStatement loads the inherited ps, parameters are bound by position, the statement
 * runs, and rs (for reads) and ps are closed before returning. On SQLException, _closeOnError
 * releases both and the error is rethrown as DAOException. An insert gets its id afterwards from a
 * second query for the table's highest id, so ps must be closed between the two statements because
 * both go through the same field.
 */
package dao;

import com.tecgraf.dao.DAOException;
import com.tecgraf.dao.GenericDAO;

import dominio.Funcionario;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for Funcionario rows. Every method works through the inherited ps and rs fields and
 * closes the statement before returning normally or on a SQL error.
 */
public class FuncionarioDAO extends GenericDAO<Funcionario,Long> 
{
	/**
	 * Concatenated directly into every SQL string, so it must be set before _mountQueries runs;
	 * assigning it later would not change the stored queries.
	 */
	private String tabName;
	private String QUERY_INSERT; 
	private String QUERY_UPDATE;
    private String QUERY_EXCLUI;
	private String QUERY_SELECT_BY_EXAMPLE;
	private String QUERY_SELECT_ONE_BY_ID;
    private String QUERY_SELECT_ALL;
    private String QUERY_SELECT_MAX_ID;

	/**
	 * Both constructors call this after setting tabName. The placeholder order here must match the
	 * setString/setLong indices used by the methods: for example, update binds id as parameter 5,
	 * after the four text columns.
	 */
	private void _mountQueries(){
		QUERY_INSERT = "insert into "+tabName+" (nome, funcao, endereco, telefone) values (?, ?, ?, ?)";
        QUERY_UPDATE = "update  "+tabName+" set nome=?, funcao=?, endereco=?, telefone=? where id=?";
        QUERY_EXCLUI = "delete from  "+tabName+"  where id=?";
		QUERY_SELECT_BY_EXAMPLE = "select * from  "+tabName+"  where nome=?";
		QUERY_SELECT_ONE_BY_ID = "select * from  "+tabName+"  where id=?";
        QUERY_SELECT_ALL = "select * from  "+tabName;
        QUERY_SELECT_MAX_ID = "select max(id) as maxid from "+tabName;
	}
	
	/**
	 * Uses the no-argument GenericDAO constructor and the fixed table name funcionarios.
	 */
	public FuncionarioDAO(){
		super();
		tabName="funcionarios";
       	_mountQueries();
	}


	public FuncionarioDAO(String dataBase, String dbName, String user, String passwd, String tabName){
		super(dataBase, dbName, user, passwd);
		this.tabName= tabName;
       	_mountQueries();
	}


    /**
     * The insert lists no id column, so the id comes from findMaxId and is set on the same f that
     * is returned. That id is the largest one in the table at the moment the follow-up query runs.
     */
    public Funcionario makePersistent(Funcionario f) throws DAOException{
        try{
            getPreparedStatement(QUERY_INSERT);
            // parametros de QUERY_INSERT
            ps.setString(1, f.getNome());
            ps.setString(2, f.getFuncao());
            ps.setString(3, f.getEndereco());
            ps.setString(4, f.getTelefone());

            // executa insert
			ps.executeUpdate();
            // fecha o insert: findMaxId usa o mesmo ps
            closePreparedStatement();
            // atualiza id
            f.setId( findMaxId() );
            
            return f;
        }catch(SQLException ex){
           _closeOnError();
           throw new DAOException("SQL exception in makePersistent - Func:"+f, ex);
        }
    }

    /**
     * Returns true when the update touched at least one row; an id absent from the table gives an
     * update count of 0 and so false, not an exception.
     */
    public boolean updatePersistent(Funcionario f) throws DAOException{
        try{
            getPreparedStatement(QUERY_UPDATE);
            // parametros de QUERY_UPDATE
            ps.setString(1, f.getNome());
            ps.setString(2, f.getFuncao());
            ps.setString(3, f.getEndereco());
            ps.setString(4, f.getTelefone());
            ps.setLong(5, f.getId() );
      
            //executa update
			int ok = ps.executeUpdate();

            closePreparedStatement();

			if ( ok != 0 )
                return true;
			else
                return false;
        }catch(SQLException ex){
           	_closeOnError();
           	throw new DAOException("SQL exception in updatePersistent - Func:"+f, ex);
        }
    }

    /**
     * Only the id of f is bound; its other fields play no part. Unlike the other methods, the
     * DAOException here carries only the text of the SQL error, not the exception as its cause.
     */
    public boolean deletePersistent(Funcionario f) throws DAOException{
        try {
            getPreparedStatement(QUERY_EXCLUI);
            // parametros de QUERY_EXCLUI
            ps.setLong(1, f.getId() );
          
            //executa delete
			int ok = ps.executeUpdate();

            closePreparedStatement();

			if ( ok != 0 ) 
                return true;
			else
                return false;
            
        } catch (SQLException ex) {
            _closeOnError();
            throw new DAOException(ex.toString());
        }
    }

    /**
     * Every returned row overwrites f, so with several rows the last one wins, and with none f
     * stays null and null is returned.
     */
    public Funcionario findById(Long id) throws DAOException{
        int count = 0;
        Funcionario f = null;
        try{
            getPreparedStatement(QUERY_SELECT_ONE_BY_ID);
            ps.setLong(1, id);
            rs = ps.executeQuery();
            while(rs.next()){
                count ++;
                f = new Funcionario();
                f.setId( rs.getLong("id"));
                f.setNome( rs.getString("nome"));
                f.setFuncao( rs.getString("funcao"));
                f.setEndereco( rs.getString("endereco"));
                f.setTelefone( rs.getString("telefone"));
            }
            // Checked only when the JVM runs with assertions enabled; otherwise a count of 0 or
            // more than 1 passes silently.
            assert(count==1);
            rs.close();
            closePreparedStatement();
            return f;
        }catch(SQLException ex){
            _closeOnError();
            throw new DAOException("SQL exception in findById - Func:"+f, ex);
        }
    }

	/**
	 * Matches on nome by equality only; the example's other fields are not part of the query. When
	 * nothing matches, the result is an empty list, not null.
	 */
	public List<Funcionario> findByExample(Funcionario fExample) throws DAOException 
    {
        try{
            getPreparedStatement(QUERY_SELECT_BY_EXAMPLE);
            ps.setString(1, fExample.getNome() );
            List<Funcionario> funcionarios = new ArrayList<Funcionario>();
            
            rs = ps.executeQuery();
            while(rs.next()){
                Funcionario f = new Funcionario();
                f.setId( rs.getLong("id"));
                f.setNome( rs.getString("nome"));
                f.setFuncao( rs.getString("funcao"));
                f.setEndereco( rs.getString("endereco"));
                f.setTelefone( rs.getString("telefone"));
				
				funcionarios.add(f);
            }
            
            rs.close();
            closePreparedStatement();
            
			return funcionarios;
        }catch(SQLException ex){
            _closeOnError();
            throw new DAOException("SQL exception in findByExample - Func:"+fExample, ex);
        }
	}

	/**
	 * Rows come back in whatever order the database returns them, since the query has no order by.
	 */
	public List<Funcionario> findAll() throws DAOException{
        try{
            getPreparedStatement(QUERY_SELECT_ALL);
            rs = ps.executeQuery();
            List<Funcionario> funcionarios = new ArrayList<Funcionario>();
            while(rs.next())
            {
                Funcionario f = new Funcionario();
                f.setId( rs.getLong("id"));
                f.setNome( rs.getString("nome"));
                f.setFuncao( rs.getString("funcao"));
                f.setEndereco( rs.getString("endereco"));
                f.setTelefone( rs.getString("telefone"));
              
				funcionarios.add(f);
            }
           rs.close();
           closePreparedStatement();
           return funcionarios;
        }catch(SQLException ex){
           _closeOnError();
           throw new DAOException("SQL exception in findAll", ex);
        }
	}

    /**
     * An aggregate query always yields one row, so next() is called once without a check. On an
     * empty table max(id) is SQL NULL and getLong returns 0.
     */
    private Long findMaxId() throws DAOException{
        try{
            getPreparedStatement(QUERY_SELECT_MAX_ID);
            rs = ps.executeQuery();
			rs.next();
         
			Long maxId = rs.getLong("maxid");

			rs.close();
            closePreparedStatement();
            return maxId;
        }catch(SQLException ex){
           _closeOnError();
           throw new DAOException("SQL exception in findId" , ex );
        }
    }

    /**
     * Closes rs and ps after a SQL error. An error while closing is dropped, so the first one is
     * the one thrown.
     */
    private void _closeOnError(){
        try{
            if (rs != null) rs.close();
            if (ps != null) closePreparedStatement();
        }catch(SQLException ex){
        }
    }
}
