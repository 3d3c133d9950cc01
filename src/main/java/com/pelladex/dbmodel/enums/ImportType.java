/*
 * Three fixed archive kinds, each with a user-facing label; for example, getDescription on
 * ARTICOLI returns "Articoli".
 */
package com.pelladex.dbmodel.enums;

/**
 * The archives that can be synchronised, each with its description for the user.
 */
public enum ImportType {
	CLIENTI("Clienti"),
	ARTICOLI("Articoli"),
	FORNITORI("Fornitori");

	private final String description;

	ImportType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
