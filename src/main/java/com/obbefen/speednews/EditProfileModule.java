/*
 * Holds one profile's name, email and phone as plain strings, set once in the constructor and read
 * back through getters; nothing checks them.
 */
package com.obbefen.speednews;

public class EditProfileModule {

    String name;
    String email;
    String phone;

    public EditProfileModule(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
