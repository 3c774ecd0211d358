/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * a scope that identities are placed in.
 */
package branobex.object;

public class Scope extends BranoBexObject {
}
