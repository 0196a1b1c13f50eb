create table note (id bigserial primary key, body text);
insert into note (body) values ('from a file');
