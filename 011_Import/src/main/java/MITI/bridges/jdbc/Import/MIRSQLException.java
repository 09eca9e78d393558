package MITI.bridges.jdbc.Import;

import MITI.MIRException;
import MITI.util.Message;

import java.sql.SQLException;

/**
 * A bridge failure caused by the database: the message text says what the bridge was doing, the
 * SQLException what the driver reported.
 */
public class MIRSQLException extends MIRException {
	private SQLException sqlException;

	public MIRSQLException(SQLException sqlException, String text) {
		super(new Message(text, (byte) 3, (byte) 0), sqlException);
		this.sqlException = sqlException;
	}

	public SQLException getSQLException() {
		return sqlException;
	}
}
