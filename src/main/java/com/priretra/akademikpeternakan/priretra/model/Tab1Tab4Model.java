/*
 * Holds one buyer or order row: buyer ID and name, address, phone, email, date, status, nota, plus
 * thumbnail, year and rating. Seven constructors each fill a different subset of these. Anything a
 * constructor skips stays null, year stays 0 and isEnabled stays false. Most fields are public, so
 * callers can also set them directly.
 */
package com.priretra.akademikpeternakan.priretra.model;

public class Tab1Tab4Model {
    public String idpembeli;
    public String namapembeli;
    public String thumbnailUrl;
    private int year;
    private String rating;
    public String alamat;
    public String laboratorium;
    public String nohp;
    public String email;
    public String idtukang;
    public String status;
    public String tanggal;
    public String nota;
    public boolean isEnabled;
    public Tab1Tab4Model() {
    }

    /**
     * year and rating are private, so this constructor and their setters are the only ways to set
     * them.
     */
    public Tab1Tab4Model(String namapembeli, String thumbnailUrl, int year, String rating) {
        this.namapembeli = namapembeli;
        this.thumbnailUrl = thumbnailUrl;
        this.year = year;
        this.rating = rating;
    }

    public Tab1Tab4Model(String idpembeli, String namapembeli) {
        this.idpembeli = idpembeli;
        this.namapembeli = namapembeli;
    }

    public Tab1Tab4Model(String namapembeli) {
        this.namapembeli = namapembeli;
    }

    public Tab1Tab4Model(String idpembeli, String namapembeli, String tanggal) {
        this.idpembeli = idpembeli;
        this.namapembeli = namapembeli;
        this.tanggal = tanggal;
    }

    public Tab1Tab4Model(String idpembeli, String namapembeli, String tanggal, String alamat) {
        this.idpembeli = idpembeli;
        this.namapembeli = namapembeli;
        this.tanggal = tanggal;
        this.alamat = alamat;
    }
    /**
     * Here alamat is the third argument, whereas the three- and four-argument constructors take
     * tanggal third. So new Tab1Tab4Model("7","A","x","y") stores tanggal "x" and alamat "y", but
     * the same call with two more strings stores alamat "x".
     */
    public Tab1Tab4Model(String idpembeli, String namapembeli, String alamat, String nohp, String email) {
        this.idpembeli = idpembeli;
        this.namapembeli = namapembeli;
        this.alamat = alamat;
        this.nohp = nohp;
        this.email = email;
    }

    /**
     * Arguments run id, name, tanggal, alamat, status, nota. status and nota have no setters, so
     * only this constructor or direct writes fill them.
     */
    public Tab1Tab4Model(String idpembeli, String namapembeli, String tanggal, String alamat, String status, String nota) {
        this.idpembeli = idpembeli;
        this.namapembeli = namapembeli;
        this.tanggal = tanggal;
        this.alamat = alamat;
        this.status = status;
        this.nota = nota;
    }
    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    /**
     * getNama and setNama read and write namapembeli.
     */
    public String getNama() {
        return namapembeli;
    }

    public void setNama(String namapembeli) {
        this.namapembeli = namapembeli;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }
    public String getAlamat() {
        return alamat;
    }
    public void setLaboratorium(String laboratorium) {
        this.laboratorium = laboratorium;
    }
    public String getLaboratorium() {
        return laboratorium;
    }
    public void setNohp(String nohp) {
        this.nohp = nohp;
    }
    public String getNohp(){return nohp ;}
    public void setIdtukang(String idtukang) {
        this.idtukang = idtukang;
    }
    public String getIdtukang(){return idtukang ;}
    public String getNota(){return nota ;}
    public String getStatus(){return status ;}
    /**
     * Returns idpembeli. email has no getter, so it is read only through the public field.
     */
    public String getId(){return idpembeli ;}

}
