/*
 * Carries one feedback entry with the sender's email and phone; the values are fixed at
 * construction and only read back through getters.
 */
package com.obbefen.speednews;

public class FeedbackModel {

    String feedback;
    String email;
    String phone;

    public FeedbackModel(String feedback, String email, String phone) {
        this.feedback = feedback;
        this.email = email;
        this.phone = phone;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
