package com.crystaldecisions.sdk.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.businessobjects.sdk.plugin.desktop.category.ICategory;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.ICategoryContent;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.objectpackage.IObjectPackage;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The query subset of the SDK stand-in's info store, over the shared test repository file. */
class InfoStoreQueryTest {
    static IInfoStore store;

    @BeforeAll
    static void logon() throws Exception {
        System.setProperty("bo.cms.test-cms", "src/test/resources/bo-repository.txt");
        store = (IInfoStore) CrystalEnterprise.getSessionMgr()
                .logon("Administrator", "", "test-cms", "secEnterprise").getService("InfoStore");
    }

    static List<Integer> ids(String query) throws SDKException {
        List<Integer> ids = new ArrayList<>();
        for (Object o : store.query(query))
            ids.add(((IInfoObject) o).getID());
        return ids;
    }

    @Test
    void whereAndOrParenthesesOrderBy() throws Exception {
        assertEquals(List.of(301, 202, 201), ids("SELECT SI_ID FROM CI_INFOOBJECTS WHERE (SI_KIND='Webi' OR "
                + "SI_KIND = 'CrystalReport') AND SI_PARENTID != '23' ORDER BY SI_ID DESC"));
        assertEquals(List.of(100, 101, 300, 202), ids("select SI_ID from CI_INFOOBJECTS where SI_PARENTID = 100 "
                + "or SI_ID = '100' order by SI_KIND asc, SI_ID"));
        // a quoted number compares as a number: 100 > 99
        assertEquals(List.of(100, 101), ids("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_KIND = 'Folder' AND SI_ID > '99'"));
        assertEquals(List.of(700), ids("SELECT SI_ID FROM CI_APPOBJECTS WHERE SI_PARENTID = '95' AND SI_KIND = 'Folder'"
                + " AND SI_NAME = 'Universes'"));
        assertThrows(SDKException.class, () -> store.query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_KIND ="));
        assertThrows(SDKException.class, () -> store.query("SELECT SI_ID CI_INFOOBJECTS"));
    }

    @Test
    void rowsHoldSelectedPropertiesAndTheInterfaceOfTheirKind() throws Exception {
        IInfoObject pack = (IInfoObject) store.query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_ID = 300").get(0);
        assertTrue(pack instanceof IObjectPackage);
        assertEquals(Set.of("SI_ID"), pack.properties().keySet());
        assertNull(pack.getTitle());
        assertEquals(0, pack.getParentID());

        List<?> all = store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = 23 OR SI_ID = 201 OR SI_ID = 500");
        assertTrue(all.get(0) instanceof IFolder);
        assertEquals("Root Folder", ((IInfoObject) all.get(0)).getTitle());
        IReport report = (IReport) all.get(1);
        assertEquals(101, report.getParentID());
        assertEquals(Set.of(500), report.getCorporateCategories());
        assertEquals(Set.of(), report.getPersonalCategories());
        assertEquals(Set.of(200, 201), ((ICategory) all.get(2)).getDocuments());

        ICategory category = (ICategory) store.query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_ID = 500").get(0);
        assertThrows(SDKException.class, category::getDocuments);
        assertEquals(Set.of(600), ((ICategoryContent) store.query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_ID = 401")
                .get(0)).getPersonalCategories());
    }
}
