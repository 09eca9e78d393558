// Stand-in for the report-repository Enterprise SDK: an object's queried properties, name to IProperty.
package com.crystaldecisions.sdk.properties;

import java.util.Map;

public interface IProperties extends Map {
}
