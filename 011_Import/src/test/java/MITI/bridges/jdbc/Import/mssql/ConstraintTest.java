/*
 * Checks that Constraint.parse reduces an SQL Server-style check text to the column name followed
 * by its allowed values, and throws ParseException for any other shape.
 */
package MITI.bridges.jdbc.Import.mssql;

import MITI.util.ParseException;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ConstraintTest {
	@Test
	void valueListsOfTheColumn() throws Exception {
		Constraint parser = new Constraint();
		assertEquals(List.of("color", "red", "green"), parser.parse("color", "([color]='red' OR [color]=N'green')"));
		// Column and keyword match in any case and numeric parentheses are stripped: qty, 1, -2.5.
		assertEquals(List.of("qty", "1", "-2.5"), parser.parse("qty", "([qty]=(1) or [QTY]=(-2.5))"));
		// A doubled quote unescapes to one quote.
		assertEquals(List.of("color", "red", "it's"), parser.parse("color", "([color] IN ('red', 'it''s'))"));
		assertEquals(List.of("qty", "1", "3"), parser.parse("qty", "(((1)=[qty]) OR ([qty]=(3)))"));
	}

	@Test
	void otherChecksAreRefused() {
		Constraint parser = new Constraint();
		for (String text : new String[] {"([qty]>(0))", "([color]='a' AND [color]='b')", "([other]='x')",
				"([color]=[other])", "([color]='x"})
			assertThrows(ParseException.class, () -> parser.parse(text.contains("qty") ? "qty" : "color", text), text);
	}
}
