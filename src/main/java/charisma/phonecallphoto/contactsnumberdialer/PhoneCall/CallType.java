package charisma.phonecallphoto.contactsnumberdialer.PhoneCall;

/**
 * The kind of call the in-call screen shows: a ringing incoming call, or one already under way.
 */
public enum CallType {
    CALL_IN,
    CALL_OUT
}
