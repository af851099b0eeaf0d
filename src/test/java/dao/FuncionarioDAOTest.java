/*
 * Checks FuncionarioDAO against a live PostgreSQL table. Each test inserts records through
 * incluir, which remembers them in criados, and the @After method deletes them so rows do not pile
 * up between runs. Records are compared by their toString text.
 */
package dao;

import static org.junit.Assert.*;

import com.tecgraf.dao.DAOException;

import dominio.Funcionario;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class FuncionarioDAOTest
{
	private FuncionarioDAO dao = new FuncionarioDAO("postgresql", "postgres", "postgres", "YOUR_DB_PASSWORD", "funcionarios");
	private List<Funcionario> criados = new ArrayList<Funcionario>();

	private Funcionario incluir(String nome) throws DAOException{
		Funcionario f = new Funcionario();
		f.setNome(nome);
		f.setFuncao("Analista");
		// Address and phone come from how many records this test has already created, so the third
		// insert gets "Rua Teste 2" and "21-55550002".
		f.setEndereco("Rua Teste "+criados.size());
		f.setTelefone("21-5555000"+criados.size());
		// Later assertions read ids from f itself, so they depend on makePersistent filling in the
		// generated id on the object it is given.
		criados.add(dao.makePersistent(f));
		return f;
	}

	@After
	public void excluirCriados() throws DAOException{
		for (Funcionario f: criados)
			dao.deletePersistent(f);
	}

	@Test
	public void incluiELocalizaPorId() throws DAOException{
		Funcionario ana = incluir("TesteDAO Ana");
		Funcionario bia = incluir("TesteDAO Bia");
		assertNotEquals(ana.getId(), bia.getId());
		assertEquals(ana.toString(), dao.findById(ana.getId()).toString());
		assertEquals(bia.toString(), dao.findById(bia.getId()).toString());
		assertNull(dao.findById(-1L));
	}

	@Test
	public void atualiza() throws DAOException{
		Funcionario caio = incluir("TesteDAO Caio");
		caio.setFuncao("Gerente");
		assertTrue(dao.updatePersistent(caio));
		assertEquals(caio.toString(), dao.findById(caio.getId()).toString());

		Funcionario inexistente = new Funcionario(caio);
		inexistente.setId(-1L);
		// A copy with id -1 matches no row, so the update must report false.
		assertFalse(dao.updatePersistent(inexistente));
	}

	@Test
	public void exclui() throws DAOException{
		Funcionario davi = incluir("TesteDAO Davi");
		assertTrue(dao.deletePersistent(davi));
		assertNull(dao.findById(davi.getId()));
		assertFalse(dao.deletePersistent(davi));
	}

	@Test
	public void pesquisaPorNomeEListaTodos() throws DAOException{
		// The nanoTime suffix stops rows left by other runs from matching the search.
		String eva = "TesteDAO Eva "+System.nanoTime();
		Funcionario eva1 = incluir(eva);
		Funcionario eva2 = incluir(eva);
		Funcionario fabio = incluir("TesteDAO Fabio");

		List<String> evas = new ArrayList<String>();
		for (Funcionario f: dao.findByExample(eva1))
			evas.add(f.toString());
		// Exact list equality: the search must return only these two rows, in insertion order.
		assertEquals(List.of(eva1.toString(), eva2.toString()), evas);

		Funcionario ninguem = new Funcionario();
		ninguem.setNome("TesteDAO Ninguem");
		assertTrue(dao.findByExample(ninguem).isEmpty());

		List<String> todos = new ArrayList<String>();
		for (Funcionario f: dao.findAll())
			todos.add(f.toString());
		// containsAll, because the table may hold rows other than this test's.
		assertTrue(todos.containsAll(List.of(eva1.toString(), eva2.toString(), fabio.toString())));
	}

	@Test
	public void daoPadraoEErros() throws DAOException{
		Funcionario gil = incluir("TesteDAO Gil");
		// The no-argument DAO must reach the same table that the configured one wrote to.
		assertEquals(gil.toString(), new FuncionarioDAO().findById(gil.getId()).toString());

		FuncionarioDAO semTabela = new FuncionarioDAO("postgresql", "postgres", "postgres", "YOUR_DB_PASSWORD", "tabela_inexistente");
		assertThrows(DAOException.class, () -> semTabela.findAll());
		FuncionarioDAO senhaErrada = new FuncionarioDAO("postgresql", "postgres", "postgres", "senha errada", "funcionarios");
		assertThrows(DAOException.class, () -> senhaErrada.findAll());
	}
}
