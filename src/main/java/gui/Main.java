/*
 * Runs a fixed demonstration against the configured database through one shared FuncionarioDAO:
 * two inserts, a listing, a lookup by id, a search by name, a delete and a final listing. The
 * helpers share the static funcionario field: incluirFuncionario saves it and replaces it with the
 * returned object, and main copies it after each insert so later steps keep the generated ids.
 * Failures in the helpers other than the insert are printed and the sequence continues.
 */
package gui;

import com.tecgraf.dao.DAOException;

import dao.FuncionarioDAO;

import dominio.Funcionario;

import java.util.List;

    public class Main{
    private static String dataBase = "postgresql";
    private static String dbName = "postgres";
    private static String user = "postgres";
    private static String passwd = "YOUR_DB_PASSWORD";
    private static String tabName = "funcionarios"; 
    /**
     * Created when the class initialises, with the table name passed explicitly rather than
     * relying on the no-argument default.
     */
    private static FuncionarioDAO sDao = new FuncionarioDAO(dataBase, dbName, user, passwd, tabName);


    private static Funcionario funcionario = new Funcionario();


    public static void main(String[] args){

        funcionario.setNome("Daniel");
        funcionario.setFuncao("Engenheiro");
        funcionario.setEndereco("Rua Alfa 11/101");
        funcionario.setTelefone("21-55550000");

		// Incluir o funcionario
        incluirFuncionario();
        // 1) copia do funcionario para depois pesquisar e excluir
        // simula a consulta de um funcionario cadatrado previamente
        Funcionario funcionarioInclu1 = new Funcionario(funcionario);

        // preenche novos dados para o Usuario
        funcionario.setNome("Joao");
        funcionario.setFuncao("Operador");
        funcionario.setEndereco("Rua Beta 22/202");
        funcionario.setTelefone("21-55550000");

        incluirFuncionario();
        // 2) copia do funcionario para depois excluir
        Funcionario funcionarioInclu2 = new Funcionario(funcionario);

		// lista
        listarFuncionarios();
      
        // 3) pesquisa pelo id
        pesquisarFuncionario(20L);

		// 4) pesquisa pelo nome
        pesquisarFuncionario(funcionarioInclu1);

		// 5) exclui o funcionario 
        excluirFuncionario(funcionarioInclu2);

		// lista
        listarFuncionarios();

    }


    public static void incluirFuncionario(){
       try{
            // On failure funcionario keeps its previous id, which the later steps would use, so
            // the demo stops here.
            funcionario=sDao.makePersistent(funcionario);
            System.out.println("==> Registro incluido:"+funcionario);

        }catch(DAOException ex){
            ex.printStackTrace();
            throw new IllegalStateException("Registro nao incluido:"+funcionario);
        }

    }

    public static void listarFuncionarios(){
       try{
            List<Funcionario> arrFuncionario=sDao.findAll();

            System.out.println("-- Funcionarios --");
            
            for (Funcionario s: arrFuncionario ){
               System.out.println("registro: "+s);
            }
            
        }catch(DAOException ex){
            ex.printStackTrace();
        }    	
    }

    public static void excluirFuncionario(Funcionario s){
 
        try{
            sDao.deletePersistent(s);
            System.out.println("==> Registro excluído: "+s);

        }catch(DAOException ex){
            ex.printStackTrace();
        }
    }

    public static void pesquisarFuncionario( Long id ){
       
        try{
            // The shared field is overwritten here, including with null when no row matches.
            funcionario = sDao.findById(id);

			if (funcionario!=null)
	           	System.out.println("Funcionario Localizado:" + funcionario);
            else
	           	System.out.println("Funcionario nao localizado:" + id);

        } catch(DAOException ex){
            ex.printStackTrace();
        }
    }

    /**
     * The parameter shadows the static field, so this overload leaves the shared funcionario
     * unchanged.
     */
    public static void pesquisarFuncionario(Funcionario funcionario ){
        // encontra o Funcionario a partir das caracteristicas de Funcionario
        try{
            List<Funcionario> arrFuncionario = sDao.findByExample(funcionario);

            System.out.println("-- Funcionarios Localizados --");
            
            for (Funcionario s: arrFuncionario ){
               System.out.println("registro: "+s);
            }

       } catch(DAOException ex){
          ex.printStackTrace();
       }
    }



}
