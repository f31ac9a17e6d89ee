/*
 * Turns API calls into typed Volley requests and queues them. Each public method builds one
 * request from its arguments, wraps the handler's callback in a SuccessCallback for the parsed
 * reply and the handler itself in an ErrorCallback for failures, and passes both to send. send
 * records the request on the handler. dispatch then logs it, shows progress, sets the timeout and
 * retry policy, and adds it to the single queue this instance owns. Results arrive asynchronously
 * through the handler; no method here returns a value or waits for the reply.
 */
package app.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;

import app.log.Logger;

import auth.AuthResult;

import words2.common.dto.AuthenticationTypeDto;
import words2.common.dto.FriendDto;
import words2.common.dto.GameDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.GameSolutionDto;
import words2.common.dto.GameStandingDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.LeaderboardItemDto;
import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.common.dto.LetterGridScoreDistributionDto;
import words2.common.dto.LetterGridWordsStatisticsDto;
import words2.common.dto.RoomDto;
import words2.common.dto.RoomMembershipStateDto;
import words2.common.dto.UserDetailedDto;
import words2.common.dto.UserDetailedStatsDto;
import words2.common.dto.UserDto;
import words2.common.dto.WordDefinitionsDto;
import words2.gui.android.comm.request.AuthenticationRequest;
import words2.gui.android.comm.request.DictionaryGetWordDefinitionRequest;
import words2.gui.android.comm.request.DictionarySuggestionsRequest;
import words2.gui.android.comm.request.GameCreateRequest;
import words2.gui.android.comm.request.GameFinishRequest;
import words2.gui.android.comm.request.LeaderboardGetRequest;
import words2.gui.android.comm.request.LetterGridGetLeaderboardRequest;
import words2.gui.android.comm.request.LetterGridGetScoreDistributionRequest;
import words2.gui.android.comm.request.LetterGridGetWordStatisticsRequest;
import words2.gui.android.comm.request.LinkAccountRequest;
import words2.gui.android.comm.request.LiveGameFinishRequest;
import words2.gui.android.comm.request.LiveGameUpdateRequest;
import words2.gui.android.comm.request.RoomCreateRequest;
import words2.gui.android.comm.request.RoomGetRequest;
import words2.gui.android.comm.request.RoomLeaveRequest;
import words2.gui.android.comm.request.RoomResetPointsRequest;
import words2.gui.android.comm.request.RoomUpdateRequest;
import words2.gui.android.comm.request.RoomUpdateUserRequest;
import words2.gui.android.comm.request.UserAddFriendRequest;
import words2.gui.android.comm.request.UserDeleteRequest;
import words2.gui.android.comm.request.UserGetDetailedStatsRequest;
import words2.gui.android.comm.request.UserGetFriendsRequest;
import words2.gui.android.comm.request.UserGetPublicDataRequest;
import words2.gui.android.comm.request.UserGetRequest;
import words2.gui.android.comm.request.UserGetRoomIdRequest;
import words2.gui.android.comm.request.UserRemoveFriendRequest;
import words2.gui.android.comm.request.UserReportAbuseRequest;
import words2.gui.android.comm.request.UserSendLogRequest;
import words2.gui.android.comm.request.UserSetNameRequest;
import words2.gui.android.comm.request.UserSetSettingsRequest;

public class WordsApi {

	/**
	 * One queue per WordsApi instance; every request built in this class goes through it, so all
	 * endpoints share its threads and network stack.
	 */
	private final RequestQueue queue;

	public WordsApi() {
		// With NoCache, no response is cached, so each call reaches the network through
		// SecureHttpConnector. start() launches the queue's dispatcher threads; without it, added
		// requests would never be sent.
		queue = new RequestQueue(new NoCache(), new BasicNetwork(new SecureHttpConnector()));
		queue.start();
	}

	// user
	public void authenticate(String id, AuthenticationTypeDto type, NetworkErrorHandler<AuthResult<UserDto>> handler) {
		// Same shape as each call below: the request gets the handler's success callback wrapped
		// in a SuccessCallback and the handler itself as the error side. The handler's result
		// type, here AuthResult<UserDto>, must match the request's response type for send to
		// compile.
		send(new AuthenticationRequest(id, type, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void linkAccount(String id, AuthenticationTypeDto type, NetworkErrorHandler<AuthResult<UserDto>> handler) {
		// Same result type as authenticate, but sent as a LinkAccountRequest; the handler receives
		// an AuthResult<UserDto> in both cases.
		send(new LinkAccountRequest(id, type, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void deleteUser(final long id, NetworkErrorHandler<Void> handler) {
		// With a Void handler, as here, the success callback carries no data; only completion
		// reaches the caller.
		send(new UserDeleteRequest(id, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getUser(long userId, NetworkErrorHandler<UserDetailedDto> handler) {
		send(new UserGetRequest(userId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getUserDetailedStats(long userId, LanguageDto language, NetworkErrorHandler<UserDetailedStatsDto> handler) {
		send(new UserGetDetailedStatsRequest(userId, language, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getUserPublicData(long userId, NetworkErrorHandler<UserDto> handler) {
		send(new UserGetPublicDataRequest(userId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getUserRoomId(long userId, NetworkErrorHandler<Long> handler) {
		send(new UserGetRoomIdRequest(userId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void setUserName(long userId, String name, NetworkErrorHandler<UserDto> handler) {
		send(new UserSetNameRequest(userId, name, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void setUserSettings(long userId, Map<String, String> settings, NetworkErrorHandler<Void> handler) {
		// The settings map is passed to the request as given and is not copied, unlike the
		// collections in suggestWords.
		send(new UserSetSettingsRequest(userId, settings, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void reportAbuse(long userId, String feedback, NetworkErrorHandler<Void> handler) {
		send(new UserReportAbuseRequest(userId, feedback, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	// friend
	public void addFriend(long userId, long friendId, NetworkErrorHandler<Void> handler) {
		send(new UserAddFriendRequest(userId, friendId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getFriends(long userId, boolean withResults, boolean withRoomId, NetworkErrorHandler<List<FriendDto>> handler) {
		// The two flags only shape the request; the handler gets a list of FriendDto whichever
		// flags are set.
		send(new UserGetFriendsRequest(userId, withResults, withRoomId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void removeFriend(long userId, long friendId, NetworkErrorHandler<Void> handler) {
		send(new UserRemoveFriendRequest(userId, friendId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	// leaderboard
	public void getLeaderboard(LanguageDto language, int size, LeaderboardTypeDto type,
	                           LeaderboardTimeRangeDto timeRange, NetworkErrorHandler<List<LeaderboardItemDto>> handler) {
		// All five arguments go to the request unchanged; size is not checked here.
		send(new LeaderboardGetRequest(language, size, type, timeRange, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	// dictionary
	public void getWordDefinitions(LanguageDto language, String word, NetworkErrorHandler<WordDefinitionsDto> handler) {
		send(new DictionaryGetWordDefinitionRequest(language, word, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void suggestWords(long letterGridId, LanguageDto language, Collection<String> addedWords, Collection<String> removedWords, NetworkErrorHandler<Void> handler) {
		// Copies both collections into new ArrayLists at call time, so callers may pass sets or
		// change their collections later without affecting the request. A null collection throws
		// NullPointerException here, before send, so no progress is shown and nothing is queued.
		// The request takes letterGridId after language, the reverse of this method's parameter
		// order.
		send(new DictionarySuggestionsRequest(language, letterGridId, new ArrayList<>(addedWords), new ArrayList<>(removedWords), new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	// client /log
	public void sendLog(long userId, String log, NetworkErrorHandler<Void> handler) {
		send(new UserSendLogRequest(userId, log, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	/**
	 * Sends the kept app log, headed by the device id, as the user's log.
	 */
	public void uploadLog(long userId, String deviceId, NetworkErrorHandler<Void> handler) {
		// Goes through sendLog, so the combined text reaches the same request and handler path;
		// e.g. deviceId abc gives "device: abc", a newline, then the log.
		sendLog(userId, "device: " + deviceId + "\n" + Logger.getLog(), handler);
	}

	// game
	public void createGame(LanguageDto language, int timeLimit, int size, boolean withStats, NetworkErrorHandler<GameDto> handler) {
		send(new GameCreateRequest(language, timeLimit, size, withStats, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void finishGame(GameSolutionDto solution, NetworkErrorHandler<GameResultDto> handler) {
		send(new GameFinishRequest(solution, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	// LetterGrid
	public void getLetterGridScoreDistribution(long letterGridId, NetworkErrorHandler<LetterGridScoreDistributionDto> handler) {
		send(new LetterGridGetScoreDistributionRequest(letterGridId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getLetterGridWordStatistics(long letterGridId, NetworkErrorHandler<LetterGridWordsStatisticsDto> handler) {
		send(new LetterGridGetWordStatisticsRequest(letterGridId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getLetterGridLeaderboard(long letterGridId, List<Long> additionalUserIds, NetworkErrorHandler<List<LeaderboardItemDto>> handler) {
		// additionalUserIds goes to the request as the same list, not a copy.
		send(new LetterGridGetLeaderboardRequest(letterGridId, additionalUserIds, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	// room
	public void createRoom(LanguageDto language, int timeLimit, int size, String password, NetworkErrorHandler<RoomDto> handler) {
		// Every room method here reports back a RoomDto, including leaveRoom.
		send(new RoomCreateRequest(language, timeLimit, size, password, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void resetRoomPoints(long roomId, NetworkErrorHandler<RoomDto> handler) {
		send(new RoomResetPointsRequest(roomId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void getRoom(long roomId, NetworkErrorHandler<RoomDto> handler) {
		send(new RoomGetRequest(roomId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	/**
	 * maxNumberOfPlayers is boxed, so null can be passed on to the request unlike the int fields.
	 */
	public void updateRoom(long roomId, LanguageDto language, int size, int timeLimit, Integer maxNumberOfPlayers, String password, NetworkErrorHandler<RoomDto> handler) {
		// size comes before timeLimit here, the reverse of createRoom's order; maxNumberOfPlayers
		// and password pass through unchecked.
		send(new RoomUpdateRequest(roomId, language, size, timeLimit, maxNumberOfPlayers, password, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void updateRoomUser(long roomId, long userId, RoomMembershipStateDto state, String password, NetworkErrorHandler<RoomDto> handler) {
		send(new RoomUpdateUserRequest(roomId, userId, state, password, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void joinRoom(long roomId, long userId, String password, NetworkErrorHandler<RoomDto> handler) {
		// Joining is only a change of the user's membership to IN_ROOM, so it shares
		// updateRoomUser's request, password and handler path.
		updateRoomUser(roomId, userId, RoomMembershipStateDto.IN_ROOM, password, handler);
	}

	public void leaveRoom(long roomId, long userId, NetworkErrorHandler<RoomDto> handler) {
		// Leaving uses its own request instead of a membership state through updateRoomUser, and
		// it sends no password.
		send(new RoomLeaveRequest(roomId, userId, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}


	//live
	public void updateLiveGame(Long roomId, GameSolutionDto solution, NetworkErrorHandler<GameStandingDto> handler) {
		// roomId is a boxed Long and is passed on without a null check; the reply is the current
		// GameStandingDto.
		send(new LiveGameUpdateRequest(roomId, solution, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}

	public void finishLiveGame(Long roomId, GameSolutionDto solution, NetworkErrorHandler<GameResultDto> handler) {
		// Takes the same inputs as updateLiveGame, but the reply is the final GameResultDto.
		send(new LiveGameFinishRequest(roomId, solution, new SuccessCallback<>(handler.getCallback()), new ErrorCallback(handler)), handler);
	}


	/**
	 * Every public method goes through here. The handler is given the request first, so it already
	 * holds it when showProgress runs and before the queue's threads can finish the request and
	 * call back. The generic T ties the request's response type to the handler's.
	 */
	private <T> void send(Request<T> request, NetworkErrorHandler<T> errorHandler) {
		errorHandler.setRequest(request);
		dispatch(request, errorHandler);
	}

	<T> void dispatch(Request<T> request, NetworkErrorHandler<T> errorHandler) {
		// Logs only the request's class name, not its arguments.
		Logger.debug("NET", "Request: " + request.getClass().getSimpleName());
		// Progress is shown before the request is queued, so it is already showing even if the
		// reply arrives at once.
		errorHandler.showProgress();
		// DefaultRetryPolicy: the first attempt times out after 20000 ms and one retry is allowed.
		// The timeout grows by 1.5 times itself, so the retry waits 20000 + 30000 = 50000 ms;
		// after that the failure goes to the ErrorCallback.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.5f));
		queue.add(request);
	}

}
