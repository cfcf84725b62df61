/*
 * Plain mutable holder for one address: a title string and an email string, stored and returned
 * without any checks.
 */
package com.jaltatia.network.transport.email;

public class EmailAddress {

    private String title;
    private String email;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
