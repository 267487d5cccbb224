// Stand-in for the chat SDK's survey status (renamed vendor SDK, no registry serves it): what a
// request for the post-conversation survey came to.
package session;

public enum SurveyStatus {
    NOT_ACTIVE,
    NO_NETWORK,
    POST_SURVEY_IN_PROGRESS
}
