/*
 * Holds one ordered item line: name, category, quantity and price in both Double and String forms,
 * an item ID, and a public selected flag. There is only a no-argument constructor, so every field
 * starts as null and selected as false until a setter or direct write changes it.
 */
package com.priretra.akademikpeternakan.priretra.model;

public class ActivityLihatPesanan{
    private String namabarang;
    private String kategori;
    private Double jumlahbarang;
    private String harga2;
    private Double hargabarang;
    private String idbarang;
    private String jumlah2;
    public boolean selected;


    public ActivityLihatPesanan(){
    }

    public String getNamabarang() {
        return namabarang;
    }

    public void setNamabarang(String namabarang) {
        this.namabarang = namabarang;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public Double getJumlahbarang() {
        return jumlahbarang;
    }

    public void setJumlahbarang(Double jumlahbarang) {
        this.jumlahbarang = jumlahbarang;
    }

    public Double getHargabarang() {
        return hargabarang;
    }

    public void setHargabarang(Double hargabarang) {
        this.hargabarang = hargabarang;
    }


    /**
     * The String price is stored apart from hargabarang, and setting one never updates the other.
     */
    public void setHarga2(String harga2){
        this.harga2 = harga2;
    }
    public String getHarga2() {
        return this.harga2;
    }

    public void setJumlah2(String jumlah_barang){
        this.jumlah2 = jumlah_barang;
    }
    public String getJumlah2() {
        return this.jumlah2;
    }


    /**
     * This getter is the read side of setIdbarang and returns idbarang.
     */
    public String ambilID() {
        return idbarang;
    }

    public void setIdbarang(String idbarang) {
        this.idbarang = idbarang;
    }


}
