/*
 * A recursive-descent parser over a hand-written tokenizer. parse() resets the shared fields,
 * reads the first token and calls expression(), which chains term() calls on OR; term() adds each
 * value to the result as soon as it is accepted. next() leaves the current token in tokenType and
 * token, with pos just past it, and every grammar method expects that token to be read already.
 * Because the state lives in fields, one parse must finish before another starts on the same
 * instance.
 */
package MITI.bridges.jdbc.Import.mssql;

import MITI.util.MIRArrayList;
import MITI.util.ParseException;

/**
 * Parser of SQL Server check constraint texts that enumerate the values of one column, as kept in
 * syscomments: "([color]='red' OR [color]=N'green')", "([qty]=(1) OR [qty]=(2))" or
 * "([color] in ('red', 'green'))". The result is the column name followed by the values in the
 * order written. Any other shape of check throws ParseException.
 */
public class Constraint {
	private static final int EOF = 0, IDENT = 1, STRING = 2, NUMBER = 3, SYMBOL = 4;

	private String text;
	private int pos;
	private int tokenType;
	private String token;
	private String column;
	private MIRArrayList result;

	public MIRArrayList parse(String column, String checkText) throws ParseException {
		if (checkText == null)
			throw new ParseException("no constraint text");
		this.text = checkText;
		this.pos = 0;
		this.column = column;
		this.result = new MIRArrayList();
		// The column name comes first; the values follow at indices 1 and up.
		result.add(column);
		next();
		expression();
		// A token left over after the last term makes the text unparseable.
		if (tokenType != EOF)
			throw new ParseException("unexpected '" + token + "' at " + pos);
		return result;
	}

	// expression := term { OR term }
	private void expression() throws ParseException {
		term();
		while (tokenType == IDENT && token.equalsIgnoreCase("OR")) {
			next();
			term();
		}
	}

	// term := '(' expression ')' | operand ( '=' operand | IN '(' literal { ',' literal } ')' )
	private void term() throws ParseException {
		if (isSymbol("(")) {
			// Either a nested condition or a parenthesized value such as "(1)=[qty]": try the first.
			int savedPos = pos, savedSize = result.size();
			try {
				next();
				expression();
				expect(")");
				return;
			} catch (ParseException e) {
				pos = savedPos;
				tokenType = SYMBOL;
				token = "(";
				// Values added during the failed try are dropped so they are not reported twice.
				while (result.size() > savedSize)
					result.remove(result.size() - 1);
			}
		}
		int leftType = tokenType;
		String left = operand();
		// IN needs the column on its left and is followed by a list of at least one value.
		if (tokenType == IDENT && token.equalsIgnoreCase("IN")) {
			checkColumn(leftType, left);
			next();
			expect("(");
			result.add(literal());
			while (isSymbol(",")) {
				next();
				result.add(literal());
			}
			expect(")");
			return;
		}
		expect("=");
		int rightType = tokenType;
		String right = operand();
		// Either side may hold the column: "[qty]=(2)" adds 2 and "'red'=[color]" adds red, and
		// the other side must then be a value.
		if (leftType == IDENT) {
			checkColumn(leftType, left);
			if (rightType == IDENT)
				throw new ParseException("comparison of two columns");
			result.add(right);
		} else {
			checkColumn(rightType, right);
			result.add(left);
		}
	}

	private String operand() throws ParseException {
		if (tokenType == IDENT) {
			String name = token;
			next();
			return name;
		}
		return literal();
	}

	// literal := STRING | NUMBER | '(' literal ')'
	private String literal() throws ParseException {
		if (isSymbol("(")) {
			next();
			String value = literal();
			expect(")");
			return value;
		}
		if (tokenType != STRING && tokenType != NUMBER)
			throw new ParseException("value expected instead of '" + token + "'");
		String value = token;
		next();
		return value;
	}

	private void checkColumn(int type, String name) throws ParseException {
		// Column names match ignoring case, so [Color] fits the column color; a value in the
		// column's place also fails here.
		if (type != IDENT || !name.equalsIgnoreCase(column))
			throw new ParseException("'" + name + "' is not the column " + column);
	}

	private boolean isSymbol(String s) {
		return tokenType == SYMBOL && token.equals(s);
	}

	private void expect(String s) throws ParseException {
		if (!isSymbol(s))
			throw new ParseException("'" + s + "' expected instead of '" + token + "' at " + pos);
		next();
	}

	private void next() throws ParseException {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
		if (pos >= text.length()) {
			tokenType = EOF;
			token = "";
			return;
		}
		char c = text.charAt(pos);
		// An N directly before a quote is skipped, making N'green' the string green.
		if ((c == 'N' || c == 'n') && pos + 1 < text.length() && text.charAt(pos + 1) == '\'') {
			pos++;
			c = '\'';
		}
		if (c == '\'') {
			tokenType = STRING;
			token = quoted('\'');
		} else if (c == '[') {
			tokenType = IDENT;
			token = quoted(']');
		} else if (c == '"') {
			tokenType = IDENT;
			token = quoted('"');
		} else if (Character.isDigit(c) || c == '.' || ((c == '-' || c == '+') && pos + 1 < text.length()
				&& (Character.isDigit(text.charAt(pos + 1)) || text.charAt(pos + 1) == '.'))) {
			int start = pos++;
			while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
				pos++;
			tokenType = NUMBER;
			token = text.substring(start, pos);
		} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#') {
			int start = pos++;
			while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_@#$".indexOf(text.charAt(pos)) >= 0))
				pos++;
			tokenType = IDENT;
			token = text.substring(start, pos);
		} else if ("(),=".indexOf(c) >= 0) {
			pos++;
			tokenType = SYMBOL;
			token = String.valueOf(c);
		} else {
			// Any other character, such as '<' or '>', ends the parse, so range checks are never
			// accepted.
			throw new ParseException("unexpected character '" + c + "' at " + pos);
		}
	}

	/** Reads a token enclosed by quotes (doubled closing quote stands for itself). */
	private String quoted(char close) throws ParseException {
		// A doubled closing character is kept once: 'it''s' gives it's and [a]]b] gives a]b; pos
		// ends just past the closing character.
		StringBuilder sb = new StringBuilder();
		for (pos++; pos < text.length(); pos++) {
			char c = text.charAt(pos);
			if (c == close) {
				if (pos + 1 < text.length() && text.charAt(pos + 1) == close) {
					sb.append(c);
					pos++;
				} else {
					pos++;
					return sb.toString();
				}
			} else
				sb.append(c);
		}
		throw new ParseException("unterminated " + close + " in " + text);
	}
}
