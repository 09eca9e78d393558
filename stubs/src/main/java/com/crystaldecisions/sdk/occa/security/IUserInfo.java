// Stand-in for the report-repository Enterprise SDK: the logged-on user.
package com.crystaldecisions.sdk.occa.security;

public interface IUserInfo {
    /** Days until the password expires: 0 once expired, -1 when it never expires. */
    int getPasswordExpiry();
}
