/*
 * Holds one item: its name, quantity, price, rating, ID and category, plus a buyer's amount and
 * buyer ID. It is built either empty or through the six-argument constructor. The remaining fields
 * are filled by setters or, for the public ones, by direct writes.
 */
package com.priretra.akademikpeternakan.priretra.model;

public class Tab1Sub2Model {

        private String namabarang;
        private Double jumlahbarang;
        private Double hargabarang;
        private Double rating;
        private String idbarang;
        public String kategori;
        public String jumlahbelanja;
        public String idpembeli;


        public Tab1Sub2Model() {

        }


        /**
         * rating comes before idbarang in the parameter list, so callers pass the rating fourth
         * and the ID fifth. jumlahbelanja and idpembeli stay null here.
         */
        public Tab1Sub2Model(String namabarang, Double jumlahbarang, Double hargabarang, Double rating, String idbarang, String kategori) {
            this.namabarang = namabarang;
            this.jumlahbarang = jumlahbarang;
            this.hargabarang = hargabarang;
            this.idbarang = idbarang;
            this.rating = rating;
            this.kategori = kategori;


        }

        public String getNamabarang() {
            return namabarang;
        }

        public void setNamabarang(String nama) {
            this.namabarang = nama;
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

        public Double getRating() {
            return rating;
        }

        public void setRating(Double rating) {
            this.rating = rating;
        }

    public void setIdBarang(String idbarang) {
        this.idbarang = idbarang;
    }


    public String getIdBarang() {
        return idbarang;
    }

    /**
     * Returns idpembeli, not idbarang. idpembeli has no setter, so it only gets a value through a
     * direct write to the public field.
     */
    public String getId() {
        return idpembeli;
    }

    /**
     * jumlahbelanja is a String, unlike the Double jumlahbarang.
     */
    public String getJumlahbelanja() {
        return jumlahbelanja;
    }

    public void setJumlahbelanja(String jumlahbelanja) {
        this.jumlahbelanja = jumlahbelanja;
    }

}
