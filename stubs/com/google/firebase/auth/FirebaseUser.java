/*
 * Stand-in for Firebase Authentication's FirebaseUser: the signed-in user of the auth stand-in.
 */
package com.google.firebase.auth;

/**
 * This stub has no uid or other getters, unlike Firebase's FirebaseUser.
 */
public class FirebaseUser {
}
