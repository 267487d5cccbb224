package com.evdedex.api.response.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;

import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;

/**
 * A model for conversation participants.
 */
public class Participants {
    /**
     * Arrays start empty rather than null, so the merges and getAllParticipantIds can read them
     * without null checks.
     */
    public String[] consumers = {};
    public String[] assignedAgents = {};
    public String[] managers = {};
    public String[] readers = {};
    public String[] controllers = {};
    public String[] agents = {};
    public String[] all = {};

    /**
     * Participant role.
     * <p>
     * CONSUMER          - User role.
     * AGENT             - Agent role.
     * MANAGER           - Manager role.
     * READER            - Can read conversation.
     * CONTROLLER        - Can control conversation.
     * ASSIGNED_AGENT    - Assigned agent role.
     */
    public enum ParticipantRole {
        /**
         * Participant role specifies a role of the participant (consumer)
         */
                CONSUMER("CONSUMER"),
        /**
         * Participant role specifies a role of the participant (assigned agent) in a conversation (this user owns a conversation).
         */
                ASSIGNED_AGENT("ASSIGNED_AGENT"),
        /**
         * Participant role specifies a role of the participant (agent) in a conversation (this user was added to a converstion explicitly).
         */
                AGENT("AGENT"),
        /**
         * Participant role specifies a role of the participant (supervisor) in a conversation.
         */
                MANAGER("MANAGER"),
        /**
         * Participant role specifies readers (cobrowse agent) in a cobrowse conversation.
         */
                READER("READER"),
        /**
         * Participant role specifies a controller (cobrowse agent) in a cobrowse conversation.
         */
                CONTROLLER("CONTROLLER");

        private static final String TAG = "ParticipantRole";
        String participantType;

        ParticipantRole(String name) {
            this.participantType = name;
        }

        /**
         * Matching ignores case. An unknown or null name is logged and gives null, never an
         * exception.
         */
        public static ParticipantRole parseRole(String participantType) {
            for (ParticipantRole role : values()) {
                if (role.participantType.equalsIgnoreCase(participantType)) {
                    return role;
                }
            }
            Logger.INSTANCE.warn(TAG, ErrorCode.ERR_0000005A, "Unknown 'ParticipantRole' named: " + participantType);
            return null;
        }

        /**
         * Tries the exact constant name first and only then a case-insensitive match.
         */
        public static ParticipantRole fromName(String participantType) {
            try {
                return valueOf(participantType);
            } catch (IllegalArgumentException iae) {
                // fall back to a case-insensitive match; the caller handles null when nothing matches
                for (ParticipantRole role : values()) {
                    if (role.name().equalsIgnoreCase(participantType)) {
                        return role;
                    }
                }
                return null;
            }
        }
    }

    /**
     * Puts the role's array in front of "all". For example, all=[a,b] with agents=[c] gives
     * [c,a,b]. CONSUMER and CONTROLLER match no branch and add nothing. Duplicates are kept, so
     * merging the same role twice repeats its ids.
     */
    private void mergeRoleIntoAll(ParticipantRole role) {
        String[] participantsToMerge = new String[0];
        if (role == ParticipantRole.MANAGER) {
            participantsToMerge = managers;
        } else if (role == ParticipantRole.ASSIGNED_AGENT) {
            participantsToMerge = assignedAgents;
        } else if (role == ParticipantRole.AGENT) {
            participantsToMerge = agents;
        } else if (role == ParticipantRole.READER) {
            participantsToMerge = readers;
        }

        String[] tmp = all;
        all = new String[tmp.length + participantsToMerge.length];
        // add first (participantsToMerge)
        System.arraycopy(participantsToMerge, 0, all, 0, participantsToMerge.length);
        // add second (tmp)
        System.arraycopy(tmp, 0, all, participantsToMerge.length, tmp.length);
    }

    /**
     * Consumers may arrive in several batches, so the new ones are merged
     * in front of the existing ones in a new String array.
     *
     * @param liveCons new consumers
     */
    private void addConsumers(String[] liveCons) {
        // For example, existing [a] plus new [b,c] gives [b,c,a].
        String[] tmp = consumers;
        consumers = new String[tmp.length + liveCons.length];
        // add first (liveCons)
        System.arraycopy(liveCons, 0, consumers, 0, liveCons.length);
        // add second (tmp)
        System.arraycopy(tmp, 0, consumers, liveCons.length, tmp.length);
    }

    /**
     * Controllers may arrive in several batches, so the new ones are merged
     * in front of the existing ones in a new String array.
     *
     * @param liveControllers new controllers
     */
    private void addControllers(String[] liveControllers) {
        String[] tmp = controllers;
        controllers = new String[tmp.length + liveControllers.length];
        // add first (liveControllers)
        System.arraycopy(liveControllers, 0, controllers, 0, liveControllers.length);
        // add second (tmp)
        System.arraycopy(tmp, 0, controllers, liveControllers.length, tmp.length);
    }


    /**
     * The list must be non-null. Its order is kept in the array.
     */
    public void setFromList(ArrayList<String> list, ParticipantRole role) {
        String[] arr = new String[0] ;
        arr = list.toArray(arr);

        setByRole(arr, role);
    }

    /**
     * READER, MANAGER, ASSIGNED_AGENT and AGENT replace their array and then also prepend it to
     * "all". CONSUMER and CONTROLLER accumulate, with new ids first. arr must be non-null, because
     * its length is read. A null role throws NullPointerException at the switch.
     */
    public void setByRole(String[] arr, ParticipantRole role) {
        switch (role) {
            case READER:
                readers = arr;
                mergeRoleIntoAll(role);
                break;
            case MANAGER:
                managers = arr;
                mergeRoleIntoAll(role);
                break;
            case CONSUMER:
                addConsumers(arr);
                break;
            case CONTROLLER:
                addControllers(arr);
                break;
            case ASSIGNED_AGENT:
                assignedAgents = arr;
                mergeRoleIntoAll(role);
                break;
            case AGENT:
                agents = arr;
                mergeRoleIntoAll(role);
                break;
            // No current constant reaches this. It only runs if a role is added without a case
            // here.
            default:
                Logger.INSTANCE.warn("Participants", ErrorCode.ERR_0000005B, "Found new participant role: " + role + ". Ignore it!");
        }
    }


    /**
     * @return the union of all participants id
     */
    public String[] getAllParticipantIds() {
        // I need something that takes care of the duplications,
        // so that later I don't need to process the list for that purpose
        HashSet<String> unionParticipants = new HashSet<>();

        ArrayList<String[]> allLists = new ArrayList<>();
        allLists.add(consumers);
        allLists.add(assignedAgents);
        allLists.add(agents);
        allLists.add(managers);
        allLists.add(readers);
        allLists.add(controllers);
        allLists.add(all);

        // Null and empty ids are skipped. The HashSet drops duplicates, so the returned order is
        // unspecified.
        for (String[] list : allLists) {
            for (String id : list) {
                if (!TextUtils.isEmpty(id)) {
                    unionParticipants.add(id);
                }
            }
        }

        return unionParticipants.toArray(new String[0]);
    }
}
