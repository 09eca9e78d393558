/*
 * Holds the two version values sent with a version query; GetVersionRequest_LiteralSerializer maps
 * them to and from the unqualified XML attributes major and minor, and either may be null.
 */
package MITI.sf.client.gen;

public class GetVersionRequest {

	protected CurrentMajorVersionType major;
	protected CurrentMinorVersionType minor;

	public GetVersionRequest() {
	}

	public GetVersionRequest(CurrentMajorVersionType major,
			CurrentMinorVersionType minor) {

		this.major = major;
		this.minor = minor;
	}

	public CurrentMajorVersionType getMajor() {
		return major;
	}

	public void setMajor(CurrentMajorVersionType major) {
		this.major = major;
	}

	public CurrentMinorVersionType getMinor() {
		return minor;
	}

	public void setMinor(CurrentMinorVersionType minor) {
		this.minor = minor;
	}
}
