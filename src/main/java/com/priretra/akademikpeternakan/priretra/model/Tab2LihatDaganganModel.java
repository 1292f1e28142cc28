package com.priretra.akademikpeternakan.priretra.model;

/**
 * One product of a seller's goods: name, price, item code, icon, amount and unit, all as the
 * server's strings ("null" where nothing is set).
 */
public class Tab2LihatDaganganModel {
    private String namabarang;
    private String harga;
    private String idbarang;
    private String icon;
    private String jumlah;
    private String satuan;

    public void setNama(String namabarang) {
        this.namabarang = namabarang;
    }
    public String getNamaBarang() {
        return namabarang;
    }
    public void setHarga(String harga) {
        this.harga = harga;
    }
    public String getHarga() {
        return harga;
    }
    public void setIdbarang(String idbarang) {
        this.idbarang = idbarang;
    }
    public String getIdbarang() {
        return idbarang;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getIcon() {
        return icon;
    }
    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }
    public String getJumlah() {
        return jumlah;
    }
    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }
    public String getSatuan() {
        return satuan;
    }
}
