/*
 * Declares an empty model class with no fields, methods or stored state.
 */
package com.alrenor.cupcakeslicingmania.model;

public class ChefKid {
}
