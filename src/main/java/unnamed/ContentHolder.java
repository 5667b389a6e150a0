/*
 * Serializable holder for a status code, a byte array and a message.
 */
package unnamed;

import java.io.Serializable;

public class ContentHolder implements Serializable
{
    public int status;
    public byte data[];
    public String message;
}
