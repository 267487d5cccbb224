package app.room.db;

public class RoomMasterTableQuery {

  // Builds the statement that stores the schema identity hash in room_master_table.
  public static String buildMasterTableInsert(String identityHash) {
    // The id is always 42, so repeated calls target the same row and OR REPLACE overwrites its
    // hash.
    return "INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
        + " VALUES(42, '" + identityHash + "')";
  }
}
