// Stand-in for the report-repository Enterprise SDK: the SDK's checked error.
package com.crystaldecisions.sdk.exception;

public class SDKException extends Exception {
    public SDKException(String message) {
        super(message);
    }
}
