// Stand-in for the bridge host: helpers the bridges share (a printing log, user-defined property
// types, association roles, diagram line points, SQL view statements).
package MITI.bridges.bridgelib;

import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.util.Log;
import MITI.util.MIRIterator;
import MITI.util.Message;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class MIRBridgeLib {
    /** A log that prints each message on a stream (standard output unless one is given) and keeps the text. */
    public static class StandardOutLog implements Log {
        private final PrintStream out;
        private final StringBuilder text = new StringBuilder();

        public StandardOutLog() {
            this(System.out);
        }

        public StandardOutLog(PrintStream out) {
            this.out = out;
        }

        public void addMessage(Message message) {
            write(message.toString());
        }

        public void addException(Throwable exception, Message message) {
            StringWriter trace = new StringWriter();
            exception.printStackTrace(new PrintWriter(trace));
            write(message + System.lineSeparator() + trace.toString().trim());
        }

        public void addResource(String resource) {
            write("Resource: " + resource);
        }

        public String getLogText() {
            return text.toString();
        }

        private void write(String line) {
            text.append(line).append(System.lineSeparator());
            out.println(line);
        }
    }

    /** A point of a diagram line. */
    public static class Point2D {
        public int x;
        public int y;

        public Point2D(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /** The model's property type of that name for that element type; made and added when create is set. */
    public static MIRPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte usage,
            String group, String defaultValue, String dataType, boolean create) {
        MIRPropertyType type = find(model.getPropertyTypeIterator(), elementType, name, group);
        if (type == null && create)
            model.addPropertyType(type = newType(elementType, name, usage, group, defaultValue, dataType));
        return type;
    }

    /** As fetchPropertyType(MIRModel, ...) for the property types of a repository directory. */
    public static MIRPropertyType fetchPropertyType(MIRDirectory directory, short elementType, String name, byte usage,
            String group, String defaultValue, String dataType, boolean create) {
        MIRPropertyType type = find(directory.getPropertyTypeIterator(), elementType, name, group);
        if (type == null && create)
            directory.addPropertyType(type = newType(elementType, name, usage, group, defaultValue, dataType));
        return type;
    }

    private static MIRPropertyType find(MIRIterator it, short elementType, String name, String group) {
        it.setKey(name, true);
        while (it.hasNext()) {
            MIRPropertyType type = (MIRPropertyType) it.next();
            if (type.getObjectType() == elementType && java.util.Objects.equals(type.getGroup(), group))
                return type;
        }
        return null;
    }

    private static MIRPropertyType newType(short elementType, String name, byte usage, String group,
            String defaultValue, String dataType) {
        MIRPropertyType type = new MIRPropertyType();
        type.setName(name);
        type.setObjectType(elementType);
        type.setUsage(usage);
        type.setGroup(group);
        type.setDefaultValue(defaultValue);
        type.setDataType(dataType);
        return type;
    }

    /** Sets object's value of the property type (null types, as fetchPropertyType returns without create, are skipped). */
    public static void setPropertyValue(Object propertyType, String value, MIRObject object) {
        if (propertyType != null)
            object.setPropertyValue((MIRPropertyType) propertyType, value);
    }

    /** The other role of role's association, or null. */
    public static MIRAssociationRole findReverseRole(MIRAssociationRole role) {
        if (role.getAssociation() == null)
            return null;
        for (MIRIterator it = role.getAssociation().getAssociationRoleIterator(); it.hasNext();) {
            MIRAssociationRole other = (MIRAssociationRole) it.next();
            if (other != role)
                return other;
        }
        return null;
    }

    /** Point2D list -> "x1,y1;x2,y2;...". */
    public static String encodeMIRLinePoints(List points) {
        StringBuilder sb = new StringBuilder();
        for (Object o : points) {
            Point2D p = (Point2D) o;
            if (sb.length() > 0)
                sb.append(';');
            sb.append(p.x).append(',').append(p.y);
        }
        return sb.toString();
    }

    /**
     * CREATE VIEW text of the view: its statement when that already is one (type 2), else
     * "CREATE VIEW name (columns) AS" followed by its defining statement or, when it has none, a
     * SELECT of the columns' expressions from the view's source tables.
     */
    public static String computeSqlViewCreateStatement(MIRSQLViewEntity view) {
        String statement = view.getViewStatement();
        if (statement != null && statement.length() > 0 && view.getViewStatementType() == 2)
            return statement;
        List<String> columns = new ArrayList<>(), expressions = new ArrayList<>(), sources = new ArrayList<>();
        for (MIRIterator it = view.getFeatureIterator(); it.hasNext();) {
            MIRSQLViewAttribute a = (MIRSQLViewAttribute) it.next();
            columns.add(a.getName());
            expressions.add(a.getExpression() != null && a.getExpression().length() > 0 ? a.getExpression() : a.getName());
        }
        for (MIRIterator it = view.getDestinationOfSQLViewAssociationIterator(); it.hasNext();) {
            MIRSQLViewAssociation association = (MIRSQLViewAssociation) it.next();
            if (association.getSourceClassifier() != null)
                sources.add(association.getSourceClassifier().getName());
        }
        String head = "CREATE VIEW " + view.getName() + (columns.isEmpty() ? "" : " (" + String.join(", ", columns) + ")") + " AS ";
        if (statement != null && statement.length() > 0)
            return head + statement;
        return head + "SELECT " + (expressions.isEmpty() ? "*" : String.join(", ", expressions))
            + (sources.isEmpty() ? "" : " FROM " + String.join(", ", sources));
    }
}
