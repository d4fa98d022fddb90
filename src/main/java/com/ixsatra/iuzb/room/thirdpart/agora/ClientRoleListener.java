package com.ixsatra.iuzb.room.thirdpart.agora;

/**
 * The interface Agora client role callback listener.
 * Just used to know whether or not the client role has changed by remove and add.
 */
public interface ClientRoleListener {
    /**
     * On client role changed.
     *
     * @param oldRole the old role
     * @param newRole the new role
     */
    // 设置客户端角色回调
    void onClientRoleChanged(int oldRole, int newRole);

    /**
     * On call error.
     *
     * @param errorCode the error code
     */
    void onCallError(int errorCode);
}
