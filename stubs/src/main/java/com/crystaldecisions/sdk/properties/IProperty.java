// Stand-in for the report-repository Enterprise SDK: one property of an object.
package com.crystaldecisions.sdk.properties;

public interface IProperty {
    Integer getID();
    Object getValue();
}
