/*
 * Stores and loads StoryUserDto rows in the StoryUserDto table through one database handle.
 * insertAll and delete run one of two adapters inside a transaction. getAll and loadAllByIds run a
 * SELECT and rebuild each row into a StoryUserDto. The adapters are built once in the constructor
 * and hold the SQL text plus the binding of object fields to numbered placeholders, while the
 * handle and the single StoryDtoConverter are shared by every method. Nullable Booleans travel as
 * 1, 0 or NULL, and the stories list travels as one string that the converter produces and parses.
 */
package sk.bradedor.btrfly.data.database.dao;

import android.database.Cursor;

import com.google.android.gms.internal.firebase_auth_api.lf_2;

import g3.AddStoryViewHolder;
import g3.DatabaseHandle;
import g3.InsertionAdapter;
import g3.StatementQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l3.SupportStatement;

import n7.AdapterBinder;

import sk.bradedor.btrfly.data.database.converters.StoryDtoConverter;
import sk.bradedor.btrfly.data.model.StoryDto;
import sk.bradedor.btrfly.data.model.StoryUserDto;

/**
 * Implements UserDao; every public method reaches the database only through __db, either directly
 * or through the two adapters built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // Shared by both adapters and all four methods; it is set once in the constructor and never
  // replaced.
  private final DatabaseHandle __db;

  // Writes a whole StoryUserDto as one row; its bind fills 23 placeholders in the exact column
  // order of its INSERT text.
  private final InsertionAdapter<StoryUserDto> __insertionAdapterOfStoryUserDto;

  // Removes rows by id: its query text and its bind touch only the id column, so every other field
  // of the passed object is ignored.
  private final AddStoryViewHolder<StoryUserDto> __deletionAdapterOfStoryUserDto;

  // One instance serves both directions: the insert bind turns the stories list into text, and
  // both readers turn that text back into a list.
  private final StoryDtoConverter __storyDtoConverter = new StoryDtoConverter();

  // Both adapters are built over the same handle that is passed in, so inserts, deletes and reads
  // all go to one database.
  public UserDao_Impl(DatabaseHandle __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryUserDto = new InsertionAdapter<StoryUserDto>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique or primary key
        // constraint and store this one instead, so writing an existing user again overwrites it
        // rather than failing. The 23 names fix placeholder positions 1 to 23 used in bind; adding
        // a column means extending this list, the ? list and bind together.
        return "INSERT OR REPLACE INTO `StoryUserDto` (`id`,`fb_uid`,`name`,`birth_date`,`online_status`,`avatar`,`distance`,`hours_ago`,`other_stories`,`has_story`,`is_near`,`like_status`,`isVip`,`created_at`,`stories`,`updated`,`is_favorite`,`chatId`,`isNew`,`isBoosted`,`recentlyOnline`,`status`,`job`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportStatement stmt, StoryUserDto value) {
        // Every field is nullable; a null is written as SQL NULL in its slot, so positions never
        // shift.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFb_uid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFb_uid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getBirth_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBirth_date());
        }
        // A nullable Boolean becomes a nullable Integer: TRUE becomes 1, FALSE becomes 0 and null
        // stays null, so the column keeps three states. The same pattern repeats for has_story,
        // is_near, isVip, is_favorite, isNew, isBoosted and recentlyOnline.
        final Integer _tmp;
        if (value.getOnline_status() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOnline_status() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(7);
        } else {
          // Distance is the only floating-point column and is bound as a double.
          stmt.bindDouble(7, value.getDistance());
        }
        if (value.getHours_ago() == null) {
          stmt.bindNull(8);
        } else {
          // The Integer is widened to long for bindLong; the readers below read it back with
          // getInt.
          stmt.bindLong(8, value.getHours_ago());
        }
        if (value.getOther_stories() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getOther_stories());
        }
        final Integer _tmp_1;
        if (value.getHas_story() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHas_story() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.is_near() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.is_near() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getLike_status() == null) {
          stmt.bindNull(12);
        } else {
          // Like status is stored as plain text, exactly as the getter returns it.
          stmt.bindString(12, value.getLike_status());
        }
        final Integer _tmp_3;
        if (value.isVip() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isVip() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreated_at());
        }
        // The converter decides the text for the list, including for a null or empty list; only a
        // null result from it is written as NULL.
        final String _tmp_4 = __storyDtoConverter.toStringFromStoriesDto(value.getStories());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(16);
        } else {
          // Updated is a Long and is bound without conversion; it is read back with getLong.
          stmt.bindLong(16, value.getUpdated());
        }
        final Integer _tmp_5;
        if (value.is_favorite() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.is_favorite() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        if (value.getChatId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChatId());
        }
        final Integer _tmp_6;
        if (value.isNew() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isNew() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.isBoosted() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isBoosted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getRecentlyOnline() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getRecentlyOnline() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_8);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStatus());
        }
        if (value.getJob() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getJob());
        }
      }
    };
    // Deletion adapter over the same handle; its only input is the id of the object passed to it.
    this.__deletionAdapterOfStoryUserDto = new AddStoryViewHolder<StoryUserDto>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone: a row is removed when its id equals the object's id, whatever its
        // other fields hold.
        return "DELETE FROM `StoryUserDto` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportStatement stmt, StoryUserDto value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an object deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  // Returns an immutable empty list, so callers receive no converter classes from this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<StoryUserDto> storyUserDtos) {
    // The thread check runs before the transaction opens, so if it throws there is no transaction
    // to close.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, and the exception leaves the method
      // once endTransaction has run in finally.
      __insertionAdapterOfStoryUserDto.insert(storyUserDtos);
      __db.setTransactionSuccessful();
    } finally {
      // Runs both on success and on exception, so the transaction begun above is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StoryUserDto storyUserDto) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Same ordering as insertAll: success is marked only if this returns normally, and
      // endTransaction runs in finally either way.
      __deletionAdapterOfStoryUserDto.handle(storyUserDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StoryUserDto> getAll() {
    // SQLite table names are case-insensitive, so storyuserdto reaches the same table that the
    // adapters write as `StoryUserDto`.
    final String _sql = "SELECT * FROM storyuserdto";
    // The zero matches the absence of ? placeholders in this SQL.
    final StatementQuery _statement = StatementQuery.acquire(0, _sql);
    __db.assertNotMainThread();
    // The cursor is opened before the try block, so the finally block only runs once a cursor
    // exists to close.
    final Cursor _cursor = AdapterBinder.query(__db, _statement);
    try {
      // Each column position is looked up once before the loop and reused for every row; the names
      // passed match those in the INSERT list.
      final int _cursorIndexOfId = lf_2.c(_cursor, "id");
      final int _cursorIndexOfFbUid = lf_2.c(_cursor, "fb_uid");
      final int _cursorIndexOfName = lf_2.c(_cursor, "name");
      final int _cursorIndexOfBirthDate = lf_2.c(_cursor, "birth_date");
      final int _cursorIndexOfOnlineStatus = lf_2.c(_cursor, "online_status");
      final int _cursorIndexOfAvatar = lf_2.c(_cursor, "avatar");
      final int _cursorIndexOfDistance = lf_2.c(_cursor, "distance");
      final int _cursorIndexOfHoursAgo = lf_2.c(_cursor, "hours_ago");
      final int _cursorIndexOfOtherStories = lf_2.c(_cursor, "other_stories");
      final int _cursorIndexOfHasStory = lf_2.c(_cursor, "has_story");
      final int _cursorIndexOfIsNear = lf_2.c(_cursor, "is_near");
      final int _cursorIndexOfLikeStatus = lf_2.c(_cursor, "like_status");
      final int _cursorIndexOfIsVip = lf_2.c(_cursor, "isVip");
      final int _cursorIndexOfCreatedAt = lf_2.c(_cursor, "created_at");
      final int _cursorIndexOfStories = lf_2.c(_cursor, "stories");
      final int _cursorIndexOfUpdated = lf_2.c(_cursor, "updated");
      final int _cursorIndexOfIsFavorite = lf_2.c(_cursor, "is_favorite");
      final int _cursorIndexOfChatId = lf_2.c(_cursor, "chatId");
      final int _cursorIndexOfIsNew = lf_2.c(_cursor, "isNew");
      final int _cursorIndexOfIsBoosted = lf_2.c(_cursor, "isBoosted");
      final int _cursorIndexOfRecentlyOnline = lf_2.c(_cursor, "recentlyOnline");
      final int _cursorIndexOfStatus = lf_2.c(_cursor, "status");
      final int _cursorIndexOfJob = lf_2.c(_cursor, "job");
      // The capacity is sized from the row count up front, and an empty cursor gives an empty
      // list.
      final List<StoryUserDto> _result = new ArrayList<StoryUserDto>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited exactly once.
      while(_cursor.moveToNext()) {
        final StoryUserDto _item;
        final String _tmpId;
        // Each column is tested with isNull first, so SQL NULL becomes Java null instead of
        // whatever the getter would return for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFb_uid;
        if (_cursor.isNull(_cursorIndexOfFbUid)) {
          _tmpFb_uid = null;
        } else {
          _tmpFb_uid = _cursor.getString(_cursorIndexOfFbUid);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBirth_date;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirth_date = null;
        } else {
          _tmpBirth_date = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final Boolean _tmpOnline_status;
        final Integer _tmp;
        // This reverses the bind mapping: NULL stays null, 0 becomes false and any other integer
        // becomes true, so a stored 2 or -1 also reads as true.
        if (_cursor.isNull(_cursorIndexOfOnlineStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnlineStatus);
        }
        if (_tmp == null) {
          _tmpOnline_status = null;
        } else {
          _tmpOnline_status = _tmp != 0;
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          // Distance comes back as a double, matching the bindDouble used on write.
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Integer _tmpHours_ago;
        if (_cursor.isNull(_cursorIndexOfHoursAgo)) {
          _tmpHours_ago = null;
        } else {
          _tmpHours_ago = _cursor.getInt(_cursorIndexOfHoursAgo);
        }
        final Integer _tmpOther_stories;
        if (_cursor.isNull(_cursorIndexOfOtherStories)) {
          _tmpOther_stories = null;
        } else {
          _tmpOther_stories = _cursor.getInt(_cursorIndexOfOtherStories);
        }
        final Boolean _tmpHas_story;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasStory)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasStory);
        }
        if (_tmp_1 == null) {
          _tmpHas_story = null;
        } else {
          _tmpHas_story = _tmp_1 != 0;
        }
        final Boolean _tmpIs_near;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNear)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNear);
        }
        if (_tmp_2 == null) {
          _tmpIs_near = null;
        } else {
          _tmpIs_near = _tmp_2 != 0;
        }
        final String _tmpLike_status;
        if (_cursor.isNull(_cursorIndexOfLikeStatus)) {
          _tmpLike_status = null;
        } else {
          _tmpLike_status = _cursor.getString(_cursorIndexOfLikeStatus);
        }
        final Boolean _tmpIsVip;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsVip)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsVip);
        }
        if (_tmp_3 == null) {
          _tmpIsVip = null;
        } else {
          _tmpIsVip = _tmp_3 != 0;
        }
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final List<StoryDto> _tmpStories;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStories)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStories);
        }
        // Unlike the other columns, the converter is called even when the column is NULL, so
        // fromStringToStoriesDto decides what stories becomes in that case.
        _tmpStories = __storyDtoConverter.fromStringToStoriesDto(_tmp_4);
        final Long _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          // Updated is read as a long, mirroring the bindLong on write.
          _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        }
        final Boolean _tmpIs_favorite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
        }
        if (_tmp_5 == null) {
          _tmpIs_favorite = null;
        } else {
          _tmpIs_favorite = _tmp_5 != 0;
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final Boolean _tmpIsNew;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        if (_tmp_6 == null) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _tmp_6 != 0;
        }
        final Boolean _tmpIsBoosted;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsBoosted)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsBoosted);
        }
        if (_tmp_7 == null) {
          _tmpIsBoosted = null;
        } else {
          _tmpIsBoosted = _tmp_7 != 0;
        }
        final Boolean _tmpRecentlyOnline;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRecentlyOnline)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfRecentlyOnline);
        }
        if (_tmp_8 == null) {
          _tmpRecentlyOnline = null;
        } else {
          _tmpRecentlyOnline = _tmp_8 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpJob;
        if (_cursor.isNull(_cursorIndexOfJob)) {
          _tmpJob = null;
        } else {
          _tmpJob = _cursor.getString(_cursorIndexOfJob);
        }
        // The argument order must match the StoryUserDto constructor's parameter order; two
        // Strings or two Booleans swapped here would still compile but would mix fields.
        _item = new StoryUserDto(_tmpId,_tmpFb_uid,_tmpName,_tmpBirth_date,_tmpOnline_status,_tmpAvatar,_tmpDistance,_tmpHours_ago,_tmpOther_stories,_tmpHas_story,_tmpIs_near,_tmpLike_status,_tmpIsVip,_tmpCreated_at,_tmpStories,_tmpUpdated,_tmpIs_favorite,_tmpChatId,_tmpIsNew,_tmpIsBoosted,_tmpRecentlyOnline,_tmpStatus,_tmpJob);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryUserDto> loadAllByIds(final String[] userIds) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM storyuserdto WHERE id IN (");
    // The SQL text depends on this count, so each distinct array length produces a different
    // statement.
    final int _inputSize = userIds.length;
    // one comma-separated placeholder per id
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // No comma follows the last placeholder: for three ids, indexes 0 and 1 add a comma and
      // index 2 does not, giving SELECT * FROM storyuserdto WHERE id IN (?,?,?).
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    // With an empty array the text ends as IN (), and the binding loop below binds nothing.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This equals the number of placeholders written above, which acquire needs in order to size
    // the statement's arguments.
    final int _argCount = 0 + _inputSize;
    final StatementQuery _statement = StatementQuery.acquire(_argCount, _sql);
    // Binding is 1-based, so array element i goes to placeholder i + 1; for ids a, b, c the
    // positions are 1, 2 and 3.
    int _argIndex = 1;
    for (String _item : userIds) {
      if (_item == null) {
        // A null element binds NULL, which never equals any id in SQL, so it matches no row.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The thread check runs after binding and before the query, as in getAll.
    __db.assertNotMainThread();
    // The query is opened before the try block, so the finally block below only sees an open
    // cursor.
    final Cursor _cursor = AdapterBinder.query(__db, _statement);
    try {
      // The column lookups and the per-row mapping repeat getAll exactly; a change to the table
      // must be made in both methods and in the insert bind.
      final int _cursorIndexOfId = lf_2.c(_cursor, "id");
      final int _cursorIndexOfFbUid = lf_2.c(_cursor, "fb_uid");
      final int _cursorIndexOfName = lf_2.c(_cursor, "name");
      final int _cursorIndexOfBirthDate = lf_2.c(_cursor, "birth_date");
      final int _cursorIndexOfOnlineStatus = lf_2.c(_cursor, "online_status");
      final int _cursorIndexOfAvatar = lf_2.c(_cursor, "avatar");
      final int _cursorIndexOfDistance = lf_2.c(_cursor, "distance");
      final int _cursorIndexOfHoursAgo = lf_2.c(_cursor, "hours_ago");
      final int _cursorIndexOfOtherStories = lf_2.c(_cursor, "other_stories");
      final int _cursorIndexOfHasStory = lf_2.c(_cursor, "has_story");
      final int _cursorIndexOfIsNear = lf_2.c(_cursor, "is_near");
      final int _cursorIndexOfLikeStatus = lf_2.c(_cursor, "like_status");
      final int _cursorIndexOfIsVip = lf_2.c(_cursor, "isVip");
      final int _cursorIndexOfCreatedAt = lf_2.c(_cursor, "created_at");
      final int _cursorIndexOfStories = lf_2.c(_cursor, "stories");
      final int _cursorIndexOfUpdated = lf_2.c(_cursor, "updated");
      final int _cursorIndexOfIsFavorite = lf_2.c(_cursor, "is_favorite");
      final int _cursorIndexOfChatId = lf_2.c(_cursor, "chatId");
      final int _cursorIndexOfIsNew = lf_2.c(_cursor, "isNew");
      final int _cursorIndexOfIsBoosted = lf_2.c(_cursor, "isBoosted");
      final int _cursorIndexOfRecentlyOnline = lf_2.c(_cursor, "recentlyOnline");
      final int _cursorIndexOfStatus = lf_2.c(_cursor, "status");
      final int _cursorIndexOfJob = lf_2.c(_cursor, "job");
      // An id list that matches nothing yields an empty list rather than null.
      final List<StoryUserDto> _result = new ArrayList<StoryUserDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryUserDto _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFb_uid;
        if (_cursor.isNull(_cursorIndexOfFbUid)) {
          _tmpFb_uid = null;
        } else {
          _tmpFb_uid = _cursor.getString(_cursorIndexOfFbUid);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBirth_date;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirth_date = null;
        } else {
          _tmpBirth_date = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final Boolean _tmpOnline_status;
        final Integer _tmp;
        // Same three-state read as the bind: NULL stays null, 0 is false and any other value is
        // true.
        if (_cursor.isNull(_cursorIndexOfOnlineStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnlineStatus);
        }
        if (_tmp == null) {
          _tmpOnline_status = null;
        } else {
          _tmpOnline_status = _tmp != 0;
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Integer _tmpHours_ago;
        if (_cursor.isNull(_cursorIndexOfHoursAgo)) {
          _tmpHours_ago = null;
        } else {
          _tmpHours_ago = _cursor.getInt(_cursorIndexOfHoursAgo);
        }
        final Integer _tmpOther_stories;
        if (_cursor.isNull(_cursorIndexOfOtherStories)) {
          _tmpOther_stories = null;
        } else {
          _tmpOther_stories = _cursor.getInt(_cursorIndexOfOtherStories);
        }
        final Boolean _tmpHas_story;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasStory)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasStory);
        }
        if (_tmp_1 == null) {
          _tmpHas_story = null;
        } else {
          _tmpHas_story = _tmp_1 != 0;
        }
        final Boolean _tmpIs_near;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNear)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNear);
        }
        if (_tmp_2 == null) {
          _tmpIs_near = null;
        } else {
          _tmpIs_near = _tmp_2 != 0;
        }
        final String _tmpLike_status;
        if (_cursor.isNull(_cursorIndexOfLikeStatus)) {
          _tmpLike_status = null;
        } else {
          _tmpLike_status = _cursor.getString(_cursorIndexOfLikeStatus);
        }
        final Boolean _tmpIsVip;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsVip)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsVip);
        }
        if (_tmp_3 == null) {
          _tmpIsVip = null;
        } else {
          _tmpIsVip = _tmp_3 != 0;
        }
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final List<StoryDto> _tmpStories;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStories)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStories);
        }
        // As in getAll, a NULL stories column still goes through the converter, which decides the
        // resulting list.
        _tmpStories = __storyDtoConverter.fromStringToStoriesDto(_tmp_4);
        final Long _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        }
        final Boolean _tmpIs_favorite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
        }
        if (_tmp_5 == null) {
          _tmpIs_favorite = null;
        } else {
          _tmpIs_favorite = _tmp_5 != 0;
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final Boolean _tmpIsNew;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        if (_tmp_6 == null) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _tmp_6 != 0;
        }
        final Boolean _tmpIsBoosted;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsBoosted)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsBoosted);
        }
        if (_tmp_7 == null) {
          _tmpIsBoosted = null;
        } else {
          _tmpIsBoosted = _tmp_7 != 0;
        }
        final Boolean _tmpRecentlyOnline;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRecentlyOnline)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfRecentlyOnline);
        }
        if (_tmp_8 == null) {
          _tmpRecentlyOnline = null;
        } else {
          _tmpRecentlyOnline = _tmp_8 != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpJob;
        if (_cursor.isNull(_cursorIndexOfJob)) {
          _tmpJob = null;
        } else {
          _tmpJob = _cursor.getString(_cursorIndexOfJob);
        }
        // The constructor argument order is the same as in getAll and must track the StoryUserDto
        // constructor's parameters.
        _item_1 = new StoryUserDto(_tmpId,_tmpFb_uid,_tmpName,_tmpBirth_date,_tmpOnline_status,_tmpAvatar,_tmpDistance,_tmpHours_ago,_tmpOther_stories,_tmpHas_story,_tmpIs_near,_tmpLike_status,_tmpIsVip,_tmpCreated_at,_tmpStories,_tmpUpdated,_tmpIs_favorite,_tmpChatId,_tmpIsNew,_tmpIsBoosted,_tmpRecentlyOnline,_tmpStatus,_tmpJob);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen here even when row mapping throws,
      // so each call releases both.
      _cursor.close();
      _statement.release();
    }
  }
}
