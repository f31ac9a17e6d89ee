/* Stand-in for the game server (a host that is not rebuilt here): an in-memory HTTP server on
 * loopback that answers the app's requests with data computed from them. */
package words2.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.ui.Md5Hasher;
import game.WordScorer;
import words2.common.dto.DictionarySuggestionsDto;
import words2.common.dto.ExceptionDto;
import words2.common.dto.ExceptionTypeDto;
import words2.common.dto.FriendDto;
import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.GamePlayStatsDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.GameSolutionDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.LeaderboardItemDto;
import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.common.dto.LetterGridDto;
import words2.common.dto.LetterGridScoreDistributionDto;
import words2.common.dto.LetterGridWordFormatDto;
import words2.common.dto.LetterGridWordsStatisticsDto;
import words2.common.dto.RatingDiffDto;
import words2.common.dto.UserDetailedDto;
import words2.common.dto.UserDetailedStatsDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserLanguageSizeStatsDto;
import words2.common.dto.UserLanguageStatsDto;
import words2.common.dto.UserStatsDto;
import words2.common.dto.UserTypeDto;
import words2.common.dto.WordDefinitionDto;
import words2.common.dto.WordDefinitionsDto;
import words2.common.dto.WordStatsDto;

public class StandInGameServer {
    static final double START_RATING = 1500;

    final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .create();
    private final HttpServer server;
    final Random random = new Random(7);
    final AtomicLong nextId = new AtomicLong(1000);
    final WordGrids wordGrids = new WordGrids();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> googleAccounts = new ConcurrentHashMap<>();
    final Map<Long, UserDetailedDto> users = new ConcurrentHashMap<>();
    private final Map<Long, Date> createdAt = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    private final Map<String, Double> ratings = new ConcurrentHashMap<>();
    private final Map<Long, Grid> grids = new ConcurrentHashMap<>();
    final Map<Long, Game> games = new ConcurrentHashMap<>();
    final List<Play> plays = new ArrayList<>();
    /**
     * What the app sent that the server only keeps: logs, abuse reports and dictionary
     * suggestions, each as user or grid id and text.
     */
    public final List<String> received = new ArrayList<>();
    final Rooms rooms = new Rooms(this);
    /**
     * Apps whose User-Agent ("words2-<versionCode>-(<name>)") gives a lower version code are
     * answered 410 Gone, to be updated.
     */
    private volatile int minimumVersionCode;

    /**
     * A letter grid with the words of the list that lie in it.
     */
    static final class Grid {
        long id;
        LanguageDto language;
        int size;
        String letters;
        Map<String, String> words;
        int totalScore;

        LetterGridDto withCoords() {
            StringBuilder items = new StringBuilder();
            for (Map.Entry<String, String> word : words.entrySet()) {
                items.append(items.length() == 0 ? "" : ",").append(word.getKey()).append(':').append(word.getValue());
            }
            return new LetterGridDto(id, size, letters, LetterGridWordFormatDto.WORD_WITH_COORDS, items.toString(), totalScore);
        }

        /**
         * The words as the player's client checks them: length, then md5 of word and salt.
         */
        LetterGridDto withHashes(String salt) {
            StringBuilder items = new StringBuilder();
            for (String word : words.keySet()) {
                items.append(items.length() == 0 ? "" : ",").append(String.format("%02d", word.length())).append(Md5Hasher.md5(word + salt));
            }
            return new LetterGridDto(id, size, letters, LetterGridWordFormatDto.HASH, items.toString(), totalScore);
        }
    }

    static final class Game {
        long id;
        Grid grid;
        long userId;
        String salt;
        int timeLimit;
        final List<Play> opponents = new ArrayList<>();
    }

    /**
     * One finished play of a grid.
     */
    static final class Play {
        long gameId;
        Grid grid;
        long userId;
        int score;
        Date startedAt;
        GamePlayMovesDto moves;
        Integer fullScoreMillis;
        double ratingBefore;
        double ratingDiff;
    }

    public StandInGameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Seconds from everyone in a room being ready to the start of their live game.
     */
    public void setLiveGameCountdown(int seconds) {
        Rooms.countdownSeconds = seconds;
    }

    public void setMinimumVersionCode(int versionCode) {
        minimumVersionCode = versionCode;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * An error answer: the status the client reads, with the ExceptionDto body.
     */
    static final class Failure extends RuntimeException {
        final int status;
        final ExceptionDto error;

        Failure(int status, ExceptionTypeDto type) {
            this(status, new ExceptionDto(type));
        }

        Failure(int status, ExceptionDto error) {
            this.status = status;
            this.error = error;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
            String[] agent = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")).split("-");
            if (agent.length > 1 && agent[1].matches("\\d+") && Integer.parseInt(agent[1]) < minimumVersionCode) {
                send(exchange, 410, "Gone");
                return;
            }
            if (path.equals("/auth")) {
                String[] answer = authenticate(method, query.get("type"), body, token);
                exchange.getResponseHeaders().add("X-Auth-Token", answer[0]);
                send(exchange, 200, answer[1]);
                return;
            }
            Long userId = token == null ? null : tokens.get(token);
            if (userId == null || !users.containsKey(userId)) {
                throw new Failure(401, ExceptionTypeDto.AUTHENTICATION_ERROR);
            }
            Object result;
            synchronized (this) {
                result = route(method, path.substring(1).split("/"), query, body, userId);
            }
            send(exchange, 200, result == null ? "" : gson.toJson(result));
        } catch (Failure failure) {
            send(exchange, failure.status, gson.toJson(failure.error));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, gson.toJson(new ExceptionDto(ExceptionTypeDto.SERVER_ERROR)));
        }
    }

    private Object route(String method, String[] p, Map<String, String> query, String body, long me) {
        String route = method + " " + p[0] + (p.length > 2 ? "/" + p[2] : "") + (p.length > 4 ? "/" + p[4] : "") + "#" + p.length;
        switch (route) {
            case "GET users#2": return user(id(p[1]));
            case "GET users/details#3": return details(id(p[1]), LanguageDto.valueOf(query.get("language")), me);
            case "GET users/public#3": return publicUser(id(p[1]));
            case "GET users/roomid#3": user(id(p[1])); return rooms.roomOf(id(p[1]));
            case "PUT users#2": return rename(id(p[1]), gson.fromJson(body, UserDto.class).name, me);
            case "DELETE users#2": return deleteUser(id(p[1]), me);
            case "POST users/settings#3": own(id(p[1]), me); users.get(me).settings = body; return null;
            case "POST users/logs#3": own(id(p[1]), me); received.add("log " + me + ": " + body); return null;
            case "POST users/abuse#3": user(id(p[1])); received.add("abuse " + p[1] + " by " + me + ": " + body); return null;
            case "GET users/friends#3": own(id(p[1]), me); return friendsOf(me, "true".equals(query.get("results")), "true".equals(query.get("roomId")));
            case "PUT users/friends#4": return befriend(id(p[1]), id(p[3]), me, true);
            case "DELETE users/friends#4": return befriend(id(p[1]), id(p[3]), me, false);
            case "GET leaderboards#1": return leaderboard(LanguageDto.valueOf(query.get("language")), Integer.parseInt(query.get("size")),
                    LeaderboardTypeDto.valueOf(query.get("type")), LeaderboardTimeRangeDto.valueOf(query.get("timeRange")));
            case "POST games#1": return createGame(me, LanguageDto.valueOf(query.get("language")), Integer.parseInt(query.get("timeLimit")),
                    Integer.parseInt(query.get("size")), "true".equals(query.get("stats")));
            case "POST games/solution#3": return finishGame(me, id(p[1]), gson.fromJson(body, GameSolutionDto.class), new ArrayList<>());
            case "GET lettergrids/leaderboard#3": return gridLeaderboard(id(p[1]), query.get("additionalUserIds"), me);
            case "GET lettergrids/wordstats#3": return wordStats(id(p[1]));
            case "GET lettergrids/scoredistribution#3": return scoreDistribution(id(p[1]));
            case "GET dictionaries/definitions#4": return definitions(LanguageDto.valueOf(p[1]), p[3]);
            case "POST dictionaries/suggestions#3": suggest(LanguageDto.valueOf(p[1]), gson.fromJson(body, DictionarySuggestionsDto.class)); return null;
            default: return rooms.route(method, p, query, body, me);
        }
    }

    static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
    }

    UserDetailedDto user(long id) {
        UserDetailedDto user = users.get(id);
        if (user == null) {
            throw new Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
        user.roomId = rooms.roomOf(id);
        return user;
    }

    private void own(long id, long me) {
        if (id != me) {
            throw new Failure(403, ExceptionTypeDto.ACCESS_DENIED);
        }
    }

    UserDto publicUser(long id) {
        UserDetailedDto user = user(id);
        return new UserDto(user.id, user.name, user.type);
    }

    /**
     * POST signs in (a guest gets a new account, a Google token its account, made on first use);
     * PUT links the signed-in user to the Google account. Answers the token and the user.
     */
    private synchronized String[] authenticate(String method, String type, String body, String currentToken) {
        UserDetailedDto user;
        if (method.equals("POST") && "GUEST".equals(type)) {
            user = newUser(UserTypeDto.HUMAN);
        } else if ("GOOGLE".equals(type) && body.startsWith("google-id-token:")) {
            String email = body.substring("google-id-token:".length());
            Long existing = googleAccounts.get(email);
            if (method.equals("PUT")) {
                Long current = currentToken == null ? null : tokens.get(currentToken);
                if (current == null) {
                    throw new Failure(401, ExceptionTypeDto.AUTHENTICATION_ERROR);
                }
                if (existing != null && !existing.equals(current)) {
                    throw new Failure(409, ExceptionTypeDto.ACCOUNT_ALREADY_USED);
                }
                googleAccounts.put(email, current);
                user = users.get(current);
            } else if (existing != null) {
                user = users.get(existing);
            } else {
                user = newUser(UserTypeDto.HUMAN);
                googleAccounts.put(email, user.id);
            }
        } else {
            throw new Failure(401, ExceptionTypeDto.AUTHENTICATION_ERROR);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return new String[]{token, gson.toJson(new UserDto(user.id, user.name, user.type))};
    }

    UserDetailedDto newUser(UserTypeDto type) {
        long id = nextId.incrementAndGet();
        UserDetailedDto user = new UserDetailedDto();
        user.id = id;
        user.name = (type == UserTypeDto.ROBOT ? "Robot" : "Player") + id;
        user.type = type;
        user.settings = "{}";
        users.put(id, user);
        createdAt.put(id, new Date());
        friends.put(id, new HashSet<>());
        return user;
    }

    /**
     * Signs in a new guest as another device would; returns its token.
     */
    public synchronized String newGuestToken() {
        UserDetailedDto user = newUser(UserTypeDto.HUMAN);
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    public long userIdOf(String token) {
        return tokens.get(token);
    }

    /**
     * Another player's finished game, as their app would play it: a new game of the language and
     * size in which they find the given number of the grid's words.
     */
    public synchronized GameResultDto playGame(String token, LanguageDto language, int size, int wordsFound) {
        long userId = tokens.get(token);
        GameDto game = createGame(userId, language, 90, size, false);
        Game running = games.get(game.id);
        GamePlayDto play = new GamePlayDto(publicUser(userId), new GamePlayMovesDto());
        int tenths = 10;
        for (String word : running.grid.words.keySet()) {
            if (play.moves.items.size() < wordsFound) {
                play.moves.items.add(new GamePlayMovesDto.GamePlayMoveDto(word, 0, tenths += 20));
            }
        }
        return finishGame(userId, game.id, new GameSolutionDto(game.id, play), new ArrayList<>());
    }

    /**
     * The words of the grid of a game being played with their paths, as only the server knows
     * them.
     */
    public synchronized Map<String, String> wordsOfGame(long gameId) {
        return new HashMap<>(games.containsKey(gameId) ? games.get(gameId).grid.words : rooms.gridOfLiveGame(gameId).words);
    }

    /**
     * A request of another device, signed in with the token; path with query, as the app sends
     * it. Returns the answer, or throws the error answer.
     */
    public synchronized Object call(String token, String method, String path, String body) {
        String[] pathAndQuery = path.split("\\?", 2);
        return route(method, pathAndQuery[0].substring(1).split("/"),
                parseQuery(pathAndQuery.length > 1 ? pathAndQuery[1] : null), body, tokens.get(token));
    }

    public synchronized void addFriend(long userId, long friendId) {
        friends.get(userId).add(friendId);
    }

    private UserDto rename(long id, String name, long me) {
        own(id, me);
        if (name == null || name.trim().length() < UserDto.NAME_MINLEN || name.trim().length() > UserDto.NAME_MAXLEN) {
            throw new Failure(400, ExceptionTypeDto.CLIENT_ERROR);
        }
        users.get(id).name = name.trim();
        return publicUser(id);
    }

    private Object deleteUser(long id, long me) {
        own(id, me);
        rooms.leaveAll(id);
        users.remove(id);
        tokens.values().removeIf(owner -> owner == id);
        googleAccounts.values().removeIf(owner -> owner == id);
        for (Set<Long> list : friends.values()) {
            list.remove(id);
        }
        return null;
    }

    private Object befriend(long id, long friendId, long me, boolean add) {
        own(id, me);
        user(friendId);
        if (add && friends.get(me).size() >= 50) {
            throw new Failure(409, ExceptionTypeDto.FRIEND_LIST_FULL);
        }
        if (add) {
            friends.get(me).add(friendId);
        } else {
            friends.get(me).remove(friendId);
        }
        return null;
    }

    /**
     * The user's friends; with results, each friend's wins, losses and draws against the user in
     * games of the same grid; with roomId, the room each friend is in.
     */
    private List<FriendDto> friendsOf(long me, boolean results, boolean withRooms) {
        List<FriendDto> list = new ArrayList<>();
        for (long friendId : friends.get(me)) {
            if (!users.containsKey(friendId)) {
                continue;
            }
            FriendDto friend = new FriendDto(publicUser(friendId), withRooms ? rooms.roomOf(friendId) : null);
            if (results) {
                int wins = 0;
                int losses = 0;
                int draws = 0;
                for (Play mine : plays) {
                    for (Play theirs : plays) {
                        if (mine.userId == me && theirs.userId == friendId && mine.grid == theirs.grid) {
                            if (theirs.score > mine.score) wins++;
                            else if (theirs.score < mine.score) losses++;
                            else draws++;
                        }
                    }
                }
                friend.wins = wins;
                friend.losses = losses;
                friend.draws = draws;
            }
            list.add(friend);
        }
        return list;
    }

    private String ratingKey(long userId, LanguageDto language) {
        return userId + ":" + language;
    }

    double rating(long userId, LanguageDto language) {
        return ratings.getOrDefault(ratingKey(userId, language), START_RATING);
    }

    /**
     * SCORE: the points of the games in the time range, added up; RATING: the current rating of
     * everyone who played the language.
     */
    private List<LeaderboardItemDto> leaderboard(LanguageDto language, int size, LeaderboardTypeDto type, LeaderboardTimeRangeDto range) {
        long now = System.currentTimeMillis();
        long since = range == LeaderboardTimeRangeDto.TODAY ? now - 86400000L
                : range == LeaderboardTimeRangeDto.WEEK ? now - 7 * 86400000L : 0;
        Map<Long, Double> values = new HashMap<>();
        for (Play play : plays) {
            if (play.grid.language != language || !users.containsKey(play.userId)) {
                continue;
            }
            if (type == LeaderboardTypeDto.RATING) {
                values.put(play.userId, rating(play.userId, language));
            } else if (play.grid.size == size && play.startedAt.getTime() >= since) {
                values.merge(play.userId, (double) play.score, Double::sum);
            }
        }
        List<Map.Entry<Long, Double>> sorted = new ArrayList<>(values.entrySet());
        sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<LeaderboardItemDto> items = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            UserDto user = publicUser(sorted.get(i).getKey());
            items.add(new LeaderboardItemDto(i + 1, user.id, user.type, user.name, sorted.get(i).getValue()));
        }
        return items;
    }

    /**
     * A game on a grid of the language and size that the user has not played; another player's
     * grid when there is one, with their plays as the opponents.
     */
    private GameDto createGame(long me, LanguageDto language, int timeLimit, int size, boolean stats) {
        Grid grid = null;
        for (Grid candidate : grids.values()) {
            if (candidate.language == language && candidate.size == size && playsOf(candidate).stream().noneMatch(p -> p.userId == me)) {
                grid = candidate;
            }
        }
        if (grid == null) {
            grid = newGrid(language, size);
        }
        Game game = newGame(grid, me, timeLimit);
        for (Play play : playsOf(grid)) {
            if (game.opponents.size() < 3) {
                game.opponents.add(play);
            }
        }
        GameDto dto = new GameDto(game.id, timeLimit, grid.withHashes(game.salt), game.salt);
        for (Play opponent : game.opponents) {
            dto.opponentGamePlays.add(toGamePlay(opponent));
        }
        if (stats) {
            dto.userStats.add(userStats(me, language));
            for (Play opponent : game.opponents) {
                dto.userStats.add(userStats(opponent.userId, language));
            }
        }
        return dto;
    }

    Grid newGrid(LanguageDto language, int size) {
        Grid grid = new Grid();
        grid.id = nextId.incrementAndGet();
        grid.language = language;
        grid.size = size;
        grid.letters = wordGrids.newGrid(size, random);
        grid.words = wordGrids.findWords(grid.letters, size);
        for (String word : grid.words.keySet()) {
            grid.totalScore += WordScorer.getInstance().score(word);
        }
        grids.put(grid.id, grid);
        return grid;
    }

    Game newGame(Grid grid, long userId, int timeLimit) {
        Game game = new Game();
        game.id = nextId.incrementAndGet();
        game.grid = grid;
        game.userId = userId;
        game.timeLimit = timeLimit;
        game.salt = Long.toHexString(random.nextLong());
        games.put(game.id, game);
        return game;
    }

    private UserStatsDto userStats(long userId, LanguageDto language) {
        UserStatsDto stats = new UserStatsDto(userId);
        stats.rating = rating(userId, language);
        stats.numberOfGames = plays.stream().filter(p -> p.userId == userId && p.grid.language == language).count();
        stats.rank = 1 + ratings.entrySet().stream()
                .filter(e -> e.getKey().endsWith(":" + language) && e.getValue() > stats.rating).count();
        return stats;
    }

    List<Play> playsOf(Grid grid) {
        List<Play> result = new ArrayList<>();
        for (Play play : plays) {
            if (play.grid == grid) {
                result.add(play);
            }
        }
        return result;
    }

    GamePlayDto toGamePlay(Play play) {
        return new GamePlayDto(users.containsKey(play.userId) ? publicUser(play.userId) : new UserDto(play.userId, "?", UserTypeDto.HUMAN),
                play.moves, play.score);
    }

    /**
     * Scores the words of the solution that lie in the grid, records the play and answers the
     * result with the grid's words, the opponents and the rating change.
     */
    GameResultDto finishGame(long me, long gameId, GameSolutionDto solution, List<Play> opponents) {
        Game game = games.get(gameId);
        if (game == null || game.userId != me) {
            throw new Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
        games.remove(gameId);
        Play play = record(game, solution);
        if (opponents.isEmpty()) {
            opponents = game.opponents;
        }
        play.ratingBefore = rating(me, game.grid.language);
        double diff = 0;
        for (Play opponent : opponents) {
            diff += play.score > opponent.score ? 8 : play.score < opponent.score ? -8 : 0;
        }
        if (opponents.isEmpty()) {
            diff = game.grid.totalScore == 0 ? 0 : 16.0 * play.score / game.grid.totalScore - 8;
        }
        play.ratingDiff = diff;
        ratings.put(ratingKey(me, game.grid.language), play.ratingBefore + diff);

        UserLanguageStatsDto stats = languageStats(me, game.grid.language);
        GameResultDto result = new GameResultDto(game.id, game.grid.withCoords(), toGamePlay(play), stats, diff);
        result.ratingDifferences.add(new RatingDiffDto(me, play.ratingBefore, diff));
        for (Play opponent : opponents) {
            result.opponentGamePlays.add(toGamePlay(opponent));
        }
        return result;
    }

    Play record(Game game, GameSolutionDto solution) {
        Play play = new Play();
        play.gameId = game.id;
        play.grid = game.grid;
        play.userId = game.userId;
        play.startedAt = new Date();
        play.moves = new GamePlayMovesDto();
        Set<String> seen = new HashSet<>();
        if (solution.gamePlay != null && solution.gamePlay.moves != null) {
            for (GamePlayMovesDto.GamePlayMoveDto move : solution.gamePlay.moves.items) {
                if (game.grid.words.containsKey(move.word) && seen.add(move.word)) {
                    int score = WordScorer.getInstance().score(move.word);
                    play.moves.items.add(new GamePlayMovesDto.GamePlayMoveDto(move.word, score, move.tenthSeconds));
                    play.score += score;
                    if (play.score == game.grid.totalScore) {
                        play.fullScoreMillis = move.tenthSeconds * 100;
                    }
                }
            }
        }
        plays.add(play);
        return play;
    }

    private UserLanguageStatsDto languageStats(long userId, LanguageDto language) {
        UserLanguageStatsDto stats = new UserLanguageStatsDto(publicUser(userId), language, rating(userId, language), 0, 0, 0, 0, 0);
        for (Play play : plays) {
            if (play.userId != userId || play.grid.language != language) {
                continue;
            }
            stats.score += play.score;
            stats.numberOfGames++;
            int place = place(play);
            if (place == 1) stats.numberOfPos1++;
            if (place == 2) stats.numberOfPos2++;
            if (place == 3) stats.numberOfPos3++;
            boolean full = play.score == play.grid.totalScore;
            if (play.grid.size == 3) { stats.numberOf3x3games++; if (full) stats._100percent3x3games++; }
            if (play.grid.size == 4) { stats.numberOf4x4games++; if (full) stats._100percent4x4games++; }
            if (play.grid.size == 5) { stats.numberOf5x5games++; if (full) stats._100percent5x5games++; }
        }
        return stats;
    }

    /**
     * The play's place among the plays of its grid up to it.
     */
    private int place(Play play) {
        int place = 1;
        for (Play other : playsOf(play.grid)) {
            if (other != play && other.score > play.score && other.startedAt.getTime() <= play.startedAt.getTime()) {
                place++;
            }
        }
        return place;
    }

    private UserDetailedStatsDto details(long userId, LanguageDto language, long me) {
        UserDetailedStatsDto details = new UserDetailedStatsDto();
        details.user = publicUser(userId);
        details.isFriend = friends.get(me).contains(userId);
        details.createdAt = createdAt.get(userId);
        details.favoriteLanguage = language;
        UserLanguageStatsDto stats = languageStats(userId, language);
        if (stats.numberOfGames > 0) {
            details.userLanguageStats.add(stats);
            for (int size = 3; size <= 5; size++) {
                UserLanguageSizeStatsDto sizeStats = new UserLanguageSizeStatsDto(details.user, language, size, rating(userId, language), 0, 0, 0, 0, 0);
                for (Play play : plays) {
                    if (play.userId == userId && play.grid.language == language && play.grid.size == size) {
                        sizeStats.score += play.score;
                        sizeStats.numberOfGames++;
                        if (play.score == play.grid.totalScore) {
                            sizeStats._100percentGames++;
                            if (sizeStats.fastest100percentTimeMillis == null || play.fullScoreMillis < sizeStats.fastest100percentTimeMillis) {
                                sizeStats.fastest100percentTimeMillis = play.fullScoreMillis;
                            }
                        }
                    }
                }
                if (sizeStats.numberOfGames > 0) {
                    details.userLanguageSizeStats.add(sizeStats);
                }
            }
        }
        for (Play play : plays) {
            if (play.userId == userId) {
                details.gamePlayStats.add(new GamePlayStatsDto(play.gameId, play.grid.language, play.grid.size, play.startedAt,
                        play.score, play.grid.totalScore, play.ratingBefore + play.ratingDiff));
            }
        }
        return details;
    }

    private Grid grid(long id) {
        Grid grid = grids.get(id);
        if (grid == null) {
            throw new Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
        return grid;
    }

    /**
     * Everyone who played the grid, best first; the value is the score times a million plus, for
     * a full score, the milliseconds it took.
     */
    private List<LeaderboardItemDto> gridLeaderboard(long gridId, String additionalUserIds, long me) {
        List<Play> sorted = playsOf(grid(gridId));
        sorted.sort((a, b) -> a.score != b.score ? b.score - a.score
                : Integer.compare(a.fullScoreMillis == null ? 0 : a.fullScoreMillis, b.fullScoreMillis == null ? 0 : b.fullScoreMillis));
        Set<Long> wanted = new HashSet<>();
        wanted.add(me);
        if (additionalUserIds != null) {
            for (String id : additionalUserIds.split(",")) {
                wanted.add(id(id));
            }
        }
        List<LeaderboardItemDto> items = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            Play play = sorted.get(i);
            if (i < 10 || wanted.contains(play.userId)) {
                UserDto user = toGamePlay(play).user;
                double value = play.score * 1000000.0 + (play.fullScoreMillis == null ? 0 : play.fullScoreMillis);
                items.add(new LeaderboardItemDto(i + 1, user.id, user.type, user.name, value));
            }
        }
        return items;
    }

    private LetterGridWordsStatisticsDto wordStats(long gridId) {
        Grid grid = grid(gridId);
        LetterGridWordsStatisticsDto stats = new LetterGridWordsStatisticsDto(gridId);
        for (Play play : playsOf(grid)) {
            stats.numberOfGames++;
            for (GamePlayMovesDto.GamePlayMoveDto move : play.moves.items) {
                stats.wordStats.computeIfAbsent(move.word, w -> new WordStatsDto()).found++;
            }
        }
        return stats;
    }

    private LetterGridScoreDistributionDto scoreDistribution(long gridId) {
        LetterGridScoreDistributionDto distribution = new LetterGridScoreDistributionDto(gridId);
        for (Play play : playsOf(grid(gridId))) {
            distribution.numberOfPlayersForScore.merge(play.score, 1, Integer::sum);
        }
        return distribution;
    }

    private WordDefinitionsDto definitions(LanguageDto language, String word) {
        WordDefinitionsDto dto = new WordDefinitionsDto(language, word);
        String[] definition = wordGrids.define(word);
        if (definition != null) {
            dto.sourceAttribution = "Stand-in word list";
            dto.definitions.add(new WordDefinitionDto(word, definition[1], definition[0], dto.sourceAttribution));
        }
        return dto;
    }

    private void suggest(LanguageDto language, DictionarySuggestionsDto suggestions) {
        received.add("suggestions " + language + " grid " + suggestions.letterGridId + ": add " + suggestions.wordsToAdd
                + " remove " + suggestions.wordsToRemove);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
