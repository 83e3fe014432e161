/*
 * Holds one study entry as five independent String values, set either together through the
 * five-argument constructor or one at a time through their setters, and read back unchanged by the
 * matching getters; no value is checked, trimmed or derived from another.
 */
package com.talsavio.kosakataquran.models;

public class StudyListModel {
    String Kata;
    String Definisi;
    String Contoh;
    String Arti_Contoh;
    String Kategorinya;

    /**
     * Leaves all five fields null, so code using this form must call each setter before a getter
     * can return anything but null.
     */
    public StudyListModel() {

    }

    public StudyListModel(String kata, String definisi, String contoh, String artiContoh, String kategorinya) {
        Kata = kata;
        Definisi = definisi;
        Contoh = contoh;
        Arti_Contoh = artiContoh;
        Kategorinya = kategorinya;
    }

    public String getKata() {
        return Kata;
    }

    public void setKata(String kata) {
        Kata = kata;
    }

    public String getDefinisi() {
        return Definisi;
    }

    public void setDefinisi(String definisi) {
        Definisi = definisi;
    }

    public String getContoh() {
        return Contoh;
    }

    public void setContoh(String contoh) {
        Contoh = contoh;
    }

    public String getArti_Contoh() {
        return Arti_Contoh;
    }

    public void setArti_Contoh(String artiContoh) {
        Arti_Contoh = artiContoh;
    }

    public String getKategorinya() {
        return Kategorinya;
    }

    public void setKategorinya(String kategorinya) {
        Kategorinya = kategorinya;
    }
}
