package com.priretra.akademikpeternakan.priretra.activity;

/**
 * The same form as PopUbahJumlahActivity, opened by Tab2LihatDaganganActivity2 with no amount or
 * unit, so those fields start empty.
 */
public class PopUbahJumlahActivity2 extends PopUbahJumlahActivity {
}
