#!/usr/bin/env bash
# Starts the local Parse backend: PostgreSQL (its role and database made on first use), then
# parse-server (index.js) on localhost:1337, and waits until it answers. Stop it with stop.sh.
# Usage: start.sh             start both in the background
#        start.sh CMD ARGS... start both, run the command, stop both, exit with its status
set -e
here=$(cd "$(dirname "$0")" && pwd)
run=/tmp/lovebridge-backend
pgbin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
port=5439
mkdir -p "$run"
chown postgres "$run" 2>/dev/null || true
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

if [ ! -f "$run/pg/PG_VERSION" ]; then
  as_pg "$pgbin/initdb" -D "$run/pg" -A trust -U postgres >/dev/null
fi
if ! as_pg "$pgbin/pg_ctl" -D "$run/pg" status >/dev/null 2>&1; then
  as_pg "$pgbin/pg_ctl" -D "$run/pg" -l "$run/pg.log" -w \
    -o "-c listen_addresses=localhost -p $port -k $run" start >/dev/null
fi
if ! as_pg psql -h localhost -p $port -U postgres -tAc "select 1 from pg_roles where rolname='lovebridge'" | grep -q 1; then
  as_pg psql -h localhost -p $port -U postgres -qc "create role lovebridge login password 'lovebridge'"
  as_pg psql -h localhost -p $port -U postgres -qc "create database lovebridge owner lovebridge"
fi

[ -d "$here/node_modules" ] || (cd "$here" && npm ci --no-audit --no-fund --loglevel=error)
if ! curl -sf http://localhost:1337/parse/health >/dev/null; then
  cd "$run"
  DATABASE_URI="postgres://lovebridge:lovebridge@localhost:$port/lovebridge" \
    nohup node "$here/index.js" >"$run/parse-server.log" 2>&1 &
  echo $! >"$run/parse-server.pid"
  # index.js says it is ready once it listens and the seed is in.
  until grep -q "backend ready" "$run/parse-server.log"; do
    kill -0 "$(cat "$run/parse-server.pid")" 2>/dev/null || { cat "$run/parse-server.log"; exit 1; }
    sleep 0.5
  done
  cd - >/dev/null
fi
echo "LoveBridge backend: http://localhost:1337/parse (log: $run/parse-server.log)"

if [ $# -gt 0 ]; then
  status=0
  "$@" || status=$?
  "$here/stop.sh"
  exit $status
fi
