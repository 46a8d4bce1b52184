/*
 * Holds only string constants and no logic, grouped by where each value goes: request fields,
 * values sent to the server, preference keys, intent or bundle extras, document type markers and
 * an event payload. Each one is a compile-time constant, so Java copies its value into every class
 * that uses it, and a changed value needs all those classes recompiled. The values are
 * case-sensitive keys and must stay distinct within the request or store they share.
 */
package com.zc.zby.zfoa.Utils;

/**
 * Shared keys: HTTP field names (the names the server reads), SharedPreferences keys, intent and
 * bundle keys, and the document type markers. One name is written and read under the same key.
 */
public class Constants {

    // HTTP session fields
    public static final String JSessionId = "JSESSIONID";
    /**
     * Field values must match the server's spelling exactly, including case, as with mobileLogin
     * beside JSESSIONID.
     */
    public static final String MobileLogin = "mobileLogin";

    // HTTP form and query fields (also used as bundle keys where the code does so)
    public static final String UserName = "username";
    public static final String Password = "password";
    /**
     * Id ("id") and Ids ("ids") are separate keys, so swapping them sends the value under another
     * field name.
     */
    public static final String Id = "id";
    public static final String Ids = "ids";
    public static final String TaskId = "taskId";
    public static final String Description = "description";
    public static final String Comment = "comment";
    public static final String Flag = "flag";
    public static final String PageNo = "pageNo";
    public static final String PageSize = "pageSize";
    public static final String FileTitle = "fileTitle";
    public static final String Keyword = "keyword";
    public static final String Name = "name";
    public static final String ReadShowPerson = "readShowPerson";
    public static final String ReadShowType = "readShowType";
    public static final String ReadShowFlag = "readShowFlag";
    public static final String Sponsor = "sponsor";
    public static final String HeGaoPerson = "heGaoPerson";
    public static final String MainOrgan = "mainOrgan";
    public static final String CopyOrgan = "copyOrgan";
    public static final String SkipJuZhang = "skipJuZhang";
    public static final String IsAllPage = "isAllPage";
    public static final String ManualDate = "manualDate";
    public static final String AttachmentWord = "attachmentWord";
    public static final String UserId = "userId";
    public static final String OfficeId = "officeId";
    public static final String Fid = "fid";
    public static final String VirtualOfficeId = "virtualOfficeId";
    public static final String File = "file";
    public static final String Attachment = "attachment";
    public static final String Suggestion = "suggestion";
    public static final String SubType = "subType";
    public static final String StartTime = "startTime";
    public static final String OaNotifyRecordId = "oaNotifyRecordId";
    public static final String Date = "date";
    public static final String Year = "year";
    public static final String Month = "month";
    public static final String Day = "day";
    public static final String TimeLimit = "timeLimit";
    public static final String Content = "content";
    public static final String Users = "users";
    public static final String Up = "up";
    public static final String CId = "cId";
    public static final String CalendarId = "calendarId";
    public static final String Label = "label";
    public static final String FileId = "fileId";
    public static final String Type = "type";
    /**
     * The value's case, rfId, differs from the constant name RFid; only the value is sent.
     */
    public static final String RFid = "rfId";
    public static final String ReceiveFileId = "receiveFileId";
    public static final String SendFileId = "sendFileId";
    public static final String UpdateById = "updateById";
    public static final String OldPassword = "oldPassword";
    public static final String NewPassword = "newPassword";
    public static final String Action = "action";
    public static final String RegistrationId = "registrationId";

    // values sent on the wire
    public static final String Yes = "yes";
    /**
     * Yes and No are sent as lower-case words, not as booleans.
     */
    public static final String No = "no";
    public static final String Record = "record";
    public static final String Notice = "notice";

    // SharedPreferences keys
    public static final String EnvironmentType = "EnvironmentType";
    /**
     * These keys start with a capital, while most keys below are lower camelCase; because keys are
     * case-sensitive, a key spelled environmentType would name a different entry.
     */
    public static final String EnvironmentURL = "EnvironmentURL";
    public static final String ShouXie = "ShouXie";
    public static final String AuthCode = "AuthCode";
    public static final String SN = "SN";
    /**
     * PhotoAvatar stores under "photo", not under its own name.
     */
    public static final String PhotoAvatar = "photo";
    public static final String Sex = "sex";
    public static final String Group = "group";
    public static final String RoleNames = "roleNames";
    public static final String Phone = "phone";
    public static final String Email = "email";
    public static final String IsOpenFace = "isOpenFace";
    public static final String IsRegFace = "isRegFace";

    // intent and bundle keys
    public static final String IdBundle = "IdBundle";
    /**
     * The stored key is KEY_ITEM, not the constant's name, so writer and reader must both go
     * through this constant.
     */
    public static final String BUNDILE_KEY_DATA = "KEY_ITEM";
    public static final String Step = "step";
    public static final String Url = "url";
    public static final String Title = "title";
    public static final String SubTitle = "subTitle";
    public static final String TextContent = "textContent";
    public static final String FilePath = "filePath";
    /**
     * These extras keys are lower camelCase and differ from the capitalised field names, such as
     * VersionName, in the update reply that UpdateManager reads.
     */
    public static final String Is_Update = "isUpdate";
    public static final String UpdateContent = "updateContent";
    public static final String VersionName = "versionName";

    // document type markers
    public static final String Send = "Send";
    /**
     * The _Done, _Manage and _Archives markers are whole strings of their own, not suffixes joined
     * to Send, Reply or Office.
     */
    public static final String Send_Done = "Send_Done";
    public static final String Send_Manage = "Send_Manage";
    public static final String Send_Archives = "Send_Archives";
    public static final String Reply = "Reply";
    public static final String Reply_Done = "Reply_Done";
    public static final String Reply_Archives = "Reply_Archives";
    public static final String Office = "Office";
    public static final String Office_Done = "Office_Done";

    // event payload
    public static final String SaveLabel = "SaveLabel";
}
