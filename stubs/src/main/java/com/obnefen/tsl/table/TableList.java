// Stand-in for the server's tab/table tag library: the rows of a list page, each with its delete box ("true" when ticked).
package com.obnefen.tsl.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableList implements Serializable {

    private final String keyProperty;
    private List elements = new ArrayList();
    private List deleteElement = new ArrayList();

    /** keyProperty: the element property that names a row. */
    public TableList(String keyProperty) {
        this.keyProperty = keyProperty;
    }

    public String getKeyProperty() {
        return keyProperty;
    }

    public void setElements(List elements) {
        this.elements = new ArrayList(elements);
        resetDeleteList();
    }

    public List getElements() {
        return elements;
    }

    public Object getElement(int i) {
        return elements.get(i);
    }

    public int getSize() {
        return elements.size();
    }

    /** One flag per row: a page sends "list.deleteElement[i]=true" for each ticked row. */
    public List getDeleteElement() {
        return deleteElement;
    }

    /** Form population sets a flag through this writable property: a read-only one it skips. */
    public void setDeleteElement(List deleteElement) {
        this.deleteElement = deleteElement;
    }

    public void remove(Object element) {
        int i = elements.indexOf(element);
        if (i >= 0) {
            elements.remove(i);
            deleteElement.remove(i);
        }
    }

    public void resetDeleteList() {
        deleteElement = new ArrayList();
        for (int i = 0; i < elements.size(); i++) {
            deleteElement.add("false");
        }
    }
}
