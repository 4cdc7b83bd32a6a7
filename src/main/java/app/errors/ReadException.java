/*
 * An IOException subtype that adds no fields, constructors or methods of its own.
 */
package app.errors;

import java.io.IOException;

public class ReadException extends IOException {

}
