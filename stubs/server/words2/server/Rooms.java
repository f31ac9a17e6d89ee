/* Part of the stand-in game server: rooms with their members, settings and live games. */
package words2.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import game.WordScorer;

import words2.common.dto.ExceptionTypeDto;
import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.GameSolutionDto;
import words2.common.dto.GameStandingDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.RoomDto;
import words2.common.dto.RoomMembershipDto;
import words2.common.dto.RoomMembershipStateDto;

final class Rooms {
    /**
     * Seconds from everyone being ready to the start of the live game.
     */
    static int countdownSeconds = 5;

    private final StandInGameServer server;
    private final Map<Long, Room> rooms = new HashMap<>();

    private static final class Room {
        long id;
        LanguageDto language;
        int size;
        int timeLimit;
        String password;
        int maxNumberOfPlayers = 2;
        final Map<Long, RoomMembershipDto> members = new LinkedHashMap<>();
        LiveGame game;
    }

    private static final class LiveGame {
        long id;
        StandInGameServer.Grid grid;
        String salt;
        Date startTime;
        final Map<Long, StandInGameServer.Game> games = new HashMap<>();
        final Map<Long, GamePlayDto> standings = new LinkedHashMap<>();
        final Map<Long, StandInGameServer.Play> finished = new HashMap<>();
    }

    Rooms(StandInGameServer server) {
        this.server = server;
    }

    Long roomOf(long userId) {
        for (Room room : rooms.values()) {
            if (room.members.containsKey(userId)) {
                return room.id;
            }
        }
        return null;
    }

    StandInGameServer.Grid gridOfLiveGame(long gameId) {
        for (Room room : rooms.values()) {
            if (room.game != null && room.game.id == gameId) {
                return room.game.grid;
            }
        }
        throw new StandInGameServer.Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
    }

    void leaveAll(long userId) {
        for (Room room : new ArrayList<>(rooms.values())) {
            if (room.members.containsKey(userId)) {
                leave(room, userId);
            }
        }
    }

    Object route(String method, String[] p, Map<String, String> query, String body, long me) {
        if (!p[0].equals("rooms")) {
            throw new StandInGameServer.Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
        if (p.length == 1 && method.equals("POST")) {
            return create(me, query);
        }
        Room room = rooms.get(StandInGameServer.id(p[1]));
        if (room == null) {
            throw new StandInGameServer.Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
        String route = method + " " + (p.length > 2 ? p[2] : "") + (p.length > 4 ? "/" + p[4] : "") + "#" + p.length;
        switch (route) {
            case "GET #2":
                return view(room, me);
            case "PUT #2":
                owner(room, me);
                room.language = LanguageDto.valueOf(query.get("language"));
                room.timeLimit = Integer.parseInt(query.get("timeLimit"));
                room.size = Integer.parseInt(query.get("size"));
                if (query.containsKey("maxNumberOfPlayers")) {
                    room.maxNumberOfPlayers = Integer.parseInt(query.get("maxNumberOfPlayers"));
                }
                room.password = query.get("password");
                return view(room, me);
            case "PUT users#4":
                return updateMember(room, StandInGameServer.id(p[3]), me,
                        RoomMembershipStateDto.valueOf(server.gson.fromJson(body, String.class)), query.get("password"));
            case "DELETE users#4": {
                long userId = StandInGameServer.id(p[3]);
                if (userId != me) {
                    owner(room, me);
                }
                leave(room, userId);
                return view(room, me);
            }
            case "DELETE points#3":
                owner(room, me);
                for (RoomMembershipDto member : room.members.values()) {
                    member.points = 0;
                }
                return view(room, me);
            case "PUT games#4":
                return standings(room, StandInGameServer.id(p[3]), me, server.gson.fromJson(body, GameSolutionDto.class));
            case "POST games/solution#5":
                return finish(room, StandInGameServer.id(p[3]), me, server.gson.fromJson(body, GameSolutionDto.class));
            default:
                throw new StandInGameServer.Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
    }

    private RoomDto create(long me, Map<String, String> query) {
        leaveAll(me);
        Room room = new Room();
        room.id = server.nextId.incrementAndGet();
        room.language = LanguageDto.valueOf(query.get("language"));
        room.timeLimit = Integer.parseInt(query.get("timeLimit"));
        room.size = Integer.parseInt(query.get("size"));
        room.password = query.get("password");
        room.members.put(me, new RoomMembershipDto(server.publicUser(me), true, RoomMembershipStateDto.IN_ROOM, 0));
        rooms.put(room.id, room);
        return view(room, me);
    }

    private void owner(Room room, long me) {
        RoomMembershipDto member = room.members.get(me);
        if (member == null || !member.isOwner) {
            throw new StandInGameServer.Failure(403, ExceptionTypeDto.ACCESS_DENIED);
        }
    }

    /**
     * The room as one member sees it: the live game only while that member still plays it.
     */
    private RoomDto view(Room room, long me) {
        RoomDto dto = new RoomDto(room.id, room.language, room.size, room.timeLimit, room.maxNumberOfPlayers);
        dto.password = room.password;
        dto.serverTime = new Date();
        dto.members.addAll(room.members.values());
        LiveGame game = room.game;
        if (game != null && game.games.containsKey(me) && !game.finished.containsKey(me)) {
            dto.game = new GameDto(game.id, room.timeLimit, game.grid.withHashes(game.salt), game.salt);
            dto.gameStartTime = game.startTime;
        }
        return dto;
    }

    /**
     * Joining needs the room's code when it is locked and a free seat; ready members start the
     * live game once every member of two or more is ready.
     */
    private RoomDto updateMember(Room room, long userId, long me, RoomMembershipStateDto state, String password) {
        if (userId != me) {
            throw new StandInGameServer.Failure(403, ExceptionTypeDto.ACCESS_DENIED);
        }
        RoomMembershipDto member = room.members.get(me);
        if (member == null) {
            if (room.password != null && !room.password.equals(password)) {
                throw new StandInGameServer.Failure(403, ExceptionTypeDto.PASSWORD_REQUIRED);
            }
            if (room.members.size() >= room.maxNumberOfPlayers) {
                throw new StandInGameServer.Failure(409, ExceptionTypeDto.ROOM_FULL);
            }
            leaveAll(me);
            member = new RoomMembershipDto(server.publicUser(me), false, RoomMembershipStateDto.IN_ROOM, 0);
            room.members.put(me, member);
        }
        if (room.game == null) {
            member.state = state;
            startWhenReady(room);
        }
        return view(room, me);
    }

    private void startWhenReady(Room room) {
        if (room.members.size() < 2) {
            return;
        }
        for (RoomMembershipDto member : room.members.values()) {
            if (member.state != RoomMembershipStateDto.READY) {
                return;
            }
        }
        LiveGame game = new LiveGame();
        game.id = server.nextId.incrementAndGet();
        game.grid = server.newGrid(room.language, room.size);
        game.salt = Long.toHexString(server.random.nextLong());
        game.startTime = new Date(System.currentTimeMillis() + countdownSeconds * 1000L);
        for (RoomMembershipDto member : room.members.values()) {
            StandInGameServer.Game own = server.newGame(game.grid, member.user.id, room.timeLimit);
            game.games.put(member.user.id, own);
            game.standings.put(member.user.id, new GamePlayDto(member.user, new GamePlayMovesDto(), 0));
            member.state = RoomMembershipStateDto.IN_GAME;
        }
        room.game = game;
    }

    private LiveGame liveGame(Room room, long gameId, long me) {
        if (room.game == null || room.game.id != gameId || !room.game.games.containsKey(me)) {
            throw new StandInGameServer.Failure(404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        }
        return room.game;
    }

    /**
     * Takes the member's words so far and answers everyone's current scores.
     */
    private GameStandingDto standings(Room room, long gameId, long me, GameSolutionDto solution) {
        LiveGame game = liveGame(room, gameId, me);
        GamePlayDto play = game.standings.get(me);
        play.moves = new GamePlayMovesDto();
        play.score = 0;
        if (solution.gamePlay != null && solution.gamePlay.moves != null) {
            for (GamePlayMovesDto.GamePlayMoveDto move : solution.gamePlay.moves.items) {
                if (game.grid.words.containsKey(move.word)) {
                    play.moves.items.add(move);
                    play.score += WordScorer.getInstance().score(move.word);
                }
            }
        }
        GameStandingDto standing = new GameStandingDto(gameId);
        standing.gamePlays.addAll(game.standings.values());
        return standing;
    }

    /**
     * Records the member's play against the others; the winner gets a point once everyone has
     * finished, and the room is free for the next game.
     */
    private GameResultDto finish(Room room, long gameId, long me, GameSolutionDto solution) {
        LiveGame game = liveGame(room, gameId, me);
        StandInGameServer.Game own = game.games.get(me);
        solution.id = own.id;
        List<StandInGameServer.Play> others = new ArrayList<>(game.finished.values());
        GameResultDto result = server.finishGame(me, own.id, solution, others);
        for (Long other : game.standings.keySet()) {
            if (other != me && !game.finished.containsKey(other)) {
                result.opponentGamePlays.add(game.standings.get(other));
            }
        }
        game.finished.put(me, server.plays.get(server.plays.size() - 1));
        game.standings.put(me, result.gamePlay);
        room.members.get(me).state = RoomMembershipStateDto.IN_ROOM;
        if (game.finished.size() == game.games.size()) {
            int best = game.finished.values().stream().mapToInt(play -> play.score).max().orElse(0);
            for (StandInGameServer.Play play : game.finished.values()) {
                RoomMembershipDto member = room.members.get(play.userId);
                if (member != null && play.score == best) {
                    member.points++;
                }
            }
            room.game = null;
        }
        return result;
    }

    /**
     * A member leaves; when the owner leaves the room closes.
     */
    private void leave(Room room, long userId) {
        RoomMembershipDto member = room.members.remove(userId);
        if (member != null && member.isOwner) {
            room.members.clear();
            rooms.remove(room.id);
        }
    }
}
