/*
 * Pairs a table string with an id string; both are stored and returned exactly as given, with no
 * checks.
 */
package com.talsavio.kosakataquran.models;

public class StudyTableModel {
    String Tabel;
    String Id;

    /**
     * Both fields stay null until their setters are called.
     */
    public StudyTableModel() {

    }

    public StudyTableModel(String tabel, String id) {
        Tabel = tabel;
        Id = id;
    }

    public String getTabel() {
        return Tabel;
    }

    public void setTabel(String tabel) {
        Tabel = tabel;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
