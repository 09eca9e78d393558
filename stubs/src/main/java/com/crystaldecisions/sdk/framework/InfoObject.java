// Stand-in for the report-repository Enterprise SDK: the objects a query returns, each of the interface its kind
// calls for, holding only the columns the query selected (its kind is always known).
package com.crystaldecisions.sdk.framework;

import com.businessobjects.sdk.plugin.desktop.category.ICategory;
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClient;
import com.businessobjects.sdk.plugin.desktop.webi.IWebi;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.ICategoryContent;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.objectpackage.IObjectPackage;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class InfoObject implements IInfoObject {
    static class List extends ArrayList implements IInfoObjects {
    }

    static class Properties extends LinkedHashMap implements IProperties {
    }

    static class Property implements IProperty {
        private final Integer id;
        private final Object value;

        Property(Integer id, Object value) {
            this.id = id;
            this.value = value;
        }

        public Integer getID() {
            return id;
        }

        public Object getValue() {
            return value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }

    static InfoObject create(Repository repository, Map<String, Object> row, java.util.List<String> columns) {
        String kind = (String) row.get("SI_KIND");
        switch (kind) {
            case "Folder":           return new Folder(repository, row, columns);
            case "ObjectPackage":    return new ObjectPackage(repository, row, columns);
            case "Category":
            case "PersonalCategory": return new Category(repository, row, columns);
            case "Webi":             return new Webi(repository, row, columns);
            case "CrystalReport":    return new Report(repository, row, columns);
            case "FullClient":       return new FullClient(repository, row, columns);
            // Any other kind gets a plain object with no plugin interface, whereas the Enterprise
            // SDK gives each kind its own plugin interface.
            default:                 return new InfoObject(repository, row, columns);
        }
    }

    protected final Repository repository;
    private final String kind;
    private final Properties properties = new Properties();

    InfoObject(Repository repository, Map<String, Object> row, java.util.List<String> columns) {
        this.repository = repository;
        this.kind = (String) row.get("SI_KIND");
        java.util.List<String> all = Arrays.asList(Repository.COLUMNS);
        // A null column list (SELECT *) takes every known column, and a column the row lacks is
        // left out. Each property id is the column's position in Repository.COLUMNS plus one
        // (SI_ID 1 up to SI_DOCUMENTS 6), not the property id the Enterprise SDK defines for that
        // column.
        for (String column : columns == null ? all : columns)
            if (row.containsKey(column))
                properties.put(column, new Property(all.indexOf(column) + 1, row.get(column)));
    }

    protected Object value(String name) {
        Property property = (Property) properties.get(name);
        return property == null ? null : property.getValue();
    }

    public int getID() {
        Object id = value("SI_ID");
        return id == null ? 0 : (Integer) id;
    }

    public int getParentID() {
        Object id = value("SI_PARENTID");
        return id == null ? 0 : (Integer) id;
    }

    public String getTitle() {
        return (String) value("SI_NAME");
    }

    public String getDescription() {
        return (String) value("SI_DESCRIPTION");
    }

    public String getKind() {
        return kind;
    }

    public IProperties properties() {
        return properties;
    }

    static class Folder extends InfoObject implements IFolder {
        Folder(Repository r, Map<String, Object> row, java.util.List<String> c) { super(r, row, c); }
    }

    static class ObjectPackage extends InfoObject implements IObjectPackage {
        ObjectPackage(Repository r, Map<String, Object> row, java.util.List<String> c) { super(r, row, c); }
    }

    static class Category extends InfoObject implements ICategory {
        Category(Repository r, Map<String, Object> row, java.util.List<String> c) { super(r, row, c); }

        public Set getDocuments() throws SDKException {
            Set documents = (Set) value("SI_DOCUMENTS");
            if (documents == null)
                throw new SDKException("Property SI_DOCUMENTS was not queried");
            return new LinkedHashSet(documents);
        }
    }

    /** A document: the categories of a kind whose documents hold its id. */
    static class Document extends InfoObject implements ICategoryContent {
        Document(Repository r, Map<String, Object> row, java.util.List<String> c) { super(r, row, c); }

        private Set categories(String kind) throws SDKException {
            Integer id = (Integer) value("SI_ID");
            if (id == null)
                throw new SDKException("Property SI_ID was not queried");
            Set<Integer> found = new LinkedHashSet<>();
            for (Map<String, Object> row : repository.rows)
                if (kind.equals(row.get("SI_KIND")) && ((Set) row.get("SI_DOCUMENTS")).contains(id))
                    found.add((Integer) row.get("SI_ID"));
            return found;
        }

        public Set getCorporateCategories() throws SDKException {
            return categories("Category");
        }

        public Set getPersonalCategories() throws SDKException {
            return categories("PersonalCategory");
        }
    }

    static class Webi extends Document implements IWebi {
        Webi(Repository r, Map<String, Object> row, java.util.List<String> c) { super(r, row, c); }
    }

    static class Report extends Document implements IReport {
        Report(Repository r, Map<String, Object> row, java.util.List<String> c) { super(r, row, c); }
    }

    static class FullClient extends Document implements IFullClient {
        FullClient(Repository r, Map<String, Object> row, java.util.List<String> c) { super(r, row, c); }
    }
}
