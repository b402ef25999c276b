/*
 * Stand-in for the Firebase Realtime Database SDK's DatabaseError. The in-memory tree never
 * cancels a listener, so nothing makes one.
 */
package com.google.firebase.database;

public class DatabaseError {
}
