// Stand-in for AndEngine: thrown when a text outgrows its capacity.
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
}
