/*
 * Runs Main.main with standard output captured, then parses the printed records. It checks that
 * Daniel and Joao are inserted with different ids, that the search finds Daniel, that Joao is
 * deleted, and that the final listing shows Daniel but not Joao.
 */
package gui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class MainTest
{
	@Test
	public void demoIncluiListaPesquisaEExclui() throws Exception{
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		PrintStream original = System.out;
		// UTF-8 is used on both sides so "excluído" survives the round trip, and the finally block
		// restores System.out even if main throws.
		System.setOut(new PrintStream(saida, true, "UTF-8"));
		try{
			Main.main(new String[0]);
		}finally{
			System.setOut(original);
		}
		String texto = saida.toString("UTF-8");

		Matcher incluidos = Pattern.compile("==> Registro incluido:Funcionario\\[id=(\\d+), nome=(\\w+)").matcher(texto);
		assertTrue(incluidos.find());
		String idDaniel = incluidos.group(1);
		assertEquals("Daniel", incluidos.group(2));
		assertTrue(incluidos.find());
		String idJoao = incluidos.group(1);
		assertEquals("Joao", incluidos.group(2));
		assertNotEquals(idDaniel, idJoao);

		// There is no closing bracket, so the prefix matches whatever fields follow the name.
		String joao = "Funcionario[id="+idJoao+", nome=Joao";
		String localizados = texto.substring(texto.indexOf("-- Funcionarios Localizados --"), texto.indexOf("==> Registro excluído"));
		assertTrue(localizados.contains("Funcionario[id="+idDaniel+", nome=Daniel"));
		assertTrue(texto.contains("==> Registro excluído: "+joao));
		// lastIndexOf picks the listing printed after the deletion.
		String ultimaLista = texto.substring(texto.lastIndexOf("-- Funcionarios --"));
		assertTrue(ultimaLista.contains("Funcionario[id="+idDaniel+", nome=Daniel"));
		assertFalse(ultimaLista.contains(joao));
	}
}
