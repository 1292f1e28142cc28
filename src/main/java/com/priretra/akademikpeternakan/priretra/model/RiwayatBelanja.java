/*
 * Holds one purchase-history entry: transaction ID, item name, quantity, price and status as
 * Strings, plus a separate Double price. Only the default constructor exists, so each field stays
 * null until its setter runs.
 */
package com.priretra.akademikpeternakan.priretra.model;

public class RiwayatBelanja {
        private String id_transaksi;
        private String nama_item;
        private String jumlah_item;
        /**
         * This field is public, so a direct write and setHargaItem change the same value.
         */
        public String harga_item;
        private Double hargabarang;
        private String status_item;


        public void setIdTransaksi(String id_transaksi){
            this.id_transaksi = id_transaksi;
        }
        public String getIdTransaksi() {
            return this.id_transaksi;
        }

        public void setItemName(String nama_item){
            this.nama_item = nama_item;
        }
        public String getItemName() {
            return this.nama_item;
        }

        public void setJumlahItem(String jumlah_item){
            this.jumlah_item = jumlah_item;
        }
        public String getJumlahItem() {
            return this.jumlah_item;
        }

        public void setHargaItem(String harga_item){
            this.harga_item = harga_item;
        }
        public String getHargaItem() {
            return this.harga_item;
        }

        public Double getHargabarang() {
            return hargabarang;
        }

        /**
         * hargabarang is independent of harga_item, and nothing here converts one into the other.
         */
        public void setHargabarang(Double hargabarang) {
            this.hargabarang = hargabarang;
        }

        public void setStatusItem(String status_item){
            this.status_item = status_item;
        }
        public String getStatusItem() {
            return this.status_item;
        }


    }
