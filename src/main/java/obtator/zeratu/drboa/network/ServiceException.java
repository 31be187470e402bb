/*
 * Checked exception declared by serviceMessage; it adds no state beyond Exception.
 */
package obtator.zeratu.drboa.network;

public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

}
