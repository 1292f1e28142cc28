/*
 * Holds one display name, set only in the constructor and never changed.
 */
package com.priretra.akademikpeternakan.priretra.dropdownregister;

/**
 * One name shown by CustomAdapter.
 */
public class CustomModel {
    private String name;

    public CustomModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
