// Stand-in for PermissionsDispatcher's PermissionRequest, which is not served: the handle a
// rationale dialog gets, to go on with the system permission request or to give it up.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
