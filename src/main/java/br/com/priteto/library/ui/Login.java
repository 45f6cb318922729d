/*
 * Declares the Login class in the UI package; it has no members.
 */
package br.com.priteto.library.ui;

public class Login {
}
