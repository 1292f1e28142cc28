/*
 * Holds one shopping date as a String, which is null until setTanggal is called.
 */
package com.priretra.akademikpeternakan.priretra.model;

public class TanggalBelanja {
    private String tanggal;

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }
    public String getTanggal() {
        return this.tanggal;
    }
}
