/*
 * Checked exception that serviceMessage may throw; it carries no data.
 */
package tet.choibai.vuikhoe.network;

public class ServiceException extends Exception{
    private static final long serialVersionUID = 1L;

}
